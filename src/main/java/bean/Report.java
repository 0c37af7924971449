/*
 * Maps one report row keyed by reportId, holding the name of a report class, its title and two
 * flags. Identity rests on reportId alone through equals, hashCode and _Key.
 */
package bean;

import java.io.Serializable;

import javax.persistence.Column;
import javax.persistence.Entity;
import javax.persistence.Id;
import javax.persistence.Table;

import service.util.AbstractIBean;

/**
 * A report the program offers: its class name and title, keyed by reportId.
 */
@Entity
@Table(name = "report")
public class Report extends AbstractIBean implements Serializable {
    @Id
    @Column(name = "reportId", nullable = false)
    private Integer reportId;
    /**
     * reportClass is a required column, unlike title.
     */
    @Column(name = "reportClass", nullable = false)
    private String reportClass;
    @Column(name = "title")
    private String title;
    /**
     * The flags are primitive booleans, so both read false until set, including on objects made by
     * the two shorter constructors.
     */
    @Column(name = "enabled")
    private boolean enabled;
    @Column(name = "parameterized")
    private boolean parameterized;

    public Report() {
    }

    public Report(Integer reportId) {
        this.reportId = reportId;
    }

    /**
     * reportId is an int here and is boxed into the Integer field, so this constructor can never
     * leave the key null.
     */
    public Report(int reportId, String reportClass, String title, boolean enabled, boolean parameterized) {
        this.reportId = reportId;
        this.reportClass = reportClass;
        this.title = title;
        this.enabled = enabled;
        this.parameterized = parameterized;
    }

    public Integer getReportId() {
        return reportId;
    }

    public void setReportId(Integer reportId) {
        this.reportId = reportId;
    }

    public String getReportClass() {
        return reportClass;
    }

    public void setReportClass(String reportClass) {
        this.reportClass = reportClass;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    /**
     * The boolean getters use the get prefix, not is.
     */
    public boolean getEnabled() {
        return enabled;
    }

    public void setEnabled(boolean enabled) {
        this.enabled = enabled;
    }

    public boolean getParameterized() {
        return parameterized;
    }

    public void setParameterized(boolean parameterized) {
        this.parameterized = parameterized;
    }

    @Override
    public int hashCode() {
        int hash = 0;
        // Gives the id's hash, or 0 with no id, in step with equals.
        hash += (reportId != null ? reportId.hashCode() : 0);
        return hash;
    }

    @Override
    public boolean equals(Object object) {
        // TODO: Warning - this method won't work in the case the id fields are not set
        if (!(object instanceof Report)) {
            return false;
        }
        Report other = (Report) object;
        // Ids are compared by equals, so two Report objects with id 3 count as the same report
        // whatever their titles.
        if ((this.reportId != other.reportId) && (this.reportId == null || !this.reportId.equals(other.reportId))) {
            return false;
        }
        return true;
    }

    @Override
    public String toString() {
        return "bean.Report[reportId=" + reportId + "]";
    }

    @Override
    public String _Key() {
        return "reportId";
    }
}
