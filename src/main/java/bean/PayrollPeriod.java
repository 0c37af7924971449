/*
 * Maps one payroll period and ties two kinds of follow-up work to it. Right after a period is
 * first inserted, buildEmployeePayroll creates a payroll entry for every Employee found among
 * persons who are neither customers nor suppliers. createGLEntry has no lifecycle annotation and
 * nothing in this class calls it, so it runs only when invoked once totalSalary and totalTax hold
 * values. It writes four ledger rows through persistGL, which finds or creates each row by period
 * id, description and form.
 */
package bean;

import java.io.Serializable;
import java.util.Date;
import java.util.List;

import javax.persistence.Column;
import javax.persistence.Entity;
import javax.persistence.Id;
import javax.persistence.PostPersist;
import javax.persistence.Table;
import javax.persistence.Temporal;
import javax.persistence.TemporalType;

import service.util.AbstractIBean;

import util.DBClient;
import util.DBUtil;

@Entity
@Table(name = "payroll_period")
public class PayrollPeriod extends AbstractIBean implements Serializable {

    @Id
    @Column(name = "payrollPeriodId", nullable = false)
    private Integer payrollPeriodId;
    
    @Column(name = "glId")
    private Integer glId;
    
    @Column(name = "startDate", nullable = false)
    @Temporal(javax.persistence.TemporalType.DATE)
    private Date startDate;
    
    /**
     * Unlike startDate, endDate keeps the time of day because it is mapped as a timestamp.
     */
    @Column(name = "endDate", nullable = false)
    @Temporal(javax.persistence.TemporalType.TIMESTAMP)
    private Date endDate;
    
    @Column(name = "countDays", nullable = false)
    private int countDays;
    
    @Column(name = "holidayCount", nullable = false)
    private int holidayCount;
    
    @Column(name = "enteredBy", nullable = false)
    private String enteredBy;
    
    @Column(name = "enterDate", nullable = false)
    @Temporal(javax.persistence.TemporalType.DATE)
    private Date enterDate;
    
    @Column(name = "signedDate", nullable = false)
    @Temporal(javax.persistence.TemporalType.DATE)
    private Date signedDate;
    
    @Column(name = "signedBy", nullable = false)
    private String signedBy;
    
    /**
     * Column isRelease; its getter is named getRelease.
     */
    @Column(name = "isRelease", nullable = false)
    private boolean release;
    
    /**
     * Totals stay null until set; createGLEntry unboxes both into double parameters, so either
     * being null there throws NullPointerException.
     */
    @Column(name = "totalSalary")
    private Double totalSalary;
    
    @Column(name = "totalTax")
    private Double totalTax;

    public PayrollPeriod() {
    }

    public PayrollPeriod(Integer payrollPeriodId) {
        this.payrollPeriodId = payrollPeriodId;
    }

    public PayrollPeriod(Integer payrollPeriodId, Date startDate, Date endDate, int countDays, int holidayCount, String enteredBy, Date enterDate, Date signedDate, String signedBy, boolean release) {
        this.payrollPeriodId = payrollPeriodId;
        this.startDate = startDate;
        this.endDate = endDate;
        this.countDays = countDays;
        this.holidayCount = holidayCount;
        this.enteredBy = enteredBy;
        this.enterDate = enterDate;
        this.signedDate = signedDate;
        this.signedBy = signedBy;
        this.release = release;
    }

    public Integer getPayrollPeriodId() {
        return payrollPeriodId;
    }

    public void setPayrollPeriodId(Integer payrollPeriodId) {
        this.payrollPeriodId = payrollPeriodId;
    }

    public Date getStartDate() {
        return startDate;
    }

    public void setStartDate(Date startDate) {
        this.startDate = startDate;
    }

    public Date getEndDate() {
        return endDate;
    }

    public void setEndDate(Date endDate) {
        this.endDate = endDate;
    }

    public int getCountDays() {
        return countDays;
    }

    public void setCountDays(int countDays) {
        this.countDays = countDays;
    }

    public int getHolidayCount() {
        return holidayCount;
    }

    public void setHolidayCount(int holidayCount) {
        this.holidayCount = holidayCount;
    }

    public String getEnteredBy() {
        return enteredBy;
    }

    public void setEnteredBy(String enteredBy) {
        this.enteredBy = enteredBy;
    }

    public Date getEnterDate() {
        return enterDate;
    }

    public void setEnterDate(Date enterDate) {
        this.enterDate = enterDate;
    }

    public Date getSignedDate() {
        return signedDate;
    }

    public void setSignedDate(Date signedDate) {
        this.signedDate = signedDate;
    }

    public String getSignedBy() {
        return signedBy;
    }

    public void setSignedBy(String signedBy) {
        this.signedBy = signedBy;
    }

    public boolean getRelease() {
        return release;
    }

    public void setRelease(boolean release) {
        this.release = release;
    }

    /**
     * Hash is the period id's hash, or 0 when null, agreeing with equals.
     */
    @Override
    public int hashCode() {
        int hash = 0;
        hash += (payrollPeriodId != null ? payrollPeriodId.hashCode() : 0);
        return hash;
    }

    /**
     * Compares payrollPeriodId only; two periods that both have a null id compare equal.
     */
    @Override
    public boolean equals(Object object) {
        // TODO: Warning - this method won't work in the case the id fields are not set
        if (!(object instanceof PayrollPeriod)) {
            return false;
        }
        PayrollPeriod other = (PayrollPeriod) object;
        if ((this.payrollPeriodId != other.payrollPeriodId && (this.payrollPeriodId == null || !this.payrollPeriodId.equals(other.payrollPeriodId)))) {
            return false;
        }
        return true;
    }

    @Override
    public String toString() {
        return "bean.PayrollPeriod[payrollPeriodId=" + payrollPeriodId + "]";
    }

    @Override
    public String _Key() {
        return "payrollPeriodId";
    }

    public Double getTotalSalary() {
        return totalSalary;
    }

    public void setTotalSalary(Double totalSalary) {
        this.totalSalary = totalSalary;
    }

    public Double getTotalTax() {
        return totalTax;
    }

    public void setTotalTax(Double totalTax) {
        this.totalTax = totalTax;
    }

    public Integer getGlId() {
        return glId;
    }

    public void setGlId(Integer glId) {
        this.glId = glId;
    }
    
    
    /**
     * Runs after the insert, so payrollPeriodId is available to each entry. The query excludes
     * customers and suppliers, and the instanceof test then skips any remaining person that is not
     * an Employee; an empty result creates nothing.
     */
    @PostPersist
    public void buildEmployeePayroll(){
        List lst = DBClient.getList("SELECT a FROM Person a WHERE a.personType NOT IN ('CUSTOMER', 'SUPPLIER')");
        for(Object obj:lst){
            if (obj instanceof Employee){
                Employee emp = (Employee)obj;
                Payroll p = new Payroll();
                p.createPayrollEntry(emp, this.payrollPeriodId);
            }
        }
    }
    
    /**
     * Example: salary 5000 and tax 800 give SALARY debit 5000 and CASH credit 5000 under PAYROLL,
     * then TAX debit 800 and CASH credit 800 under PAYROLLTAX. The two CASH rows stay separate
     * because form is part of the lookup key.
     */
    public void createGLEntry(){
        persistGL(0.00, totalSalary, "SALARY", "PAYROLL");
        persistGL(totalSalary, 0.00, "CASH", "PAYROLL");
        
        persistGL(0.00, totalTax, "TAX", "PAYROLLTAX");
        persistGL(totalTax, 0.00, "CASH","PAYROLLTAX");
    }
    
    /**
     * Finds the ledger row matching this period's id, description and form, or starts a new one,
     * then overwrites it. A positive credit sets the credit and anything else sets the debit. So a
     * zero total writes debit 0 even on a cash row, and a reused row keeps its earlier value on
     * the side not written.
     */
    private void persistGL(double credit, double debit, String description, String form){
        GeneralLedger gl = (GeneralLedger)DBClient.getFirstRecord("SELECT a FROM GeneralLedger a WHERE a.jobId=" + payrollPeriodId + " AND a.description='" + 
                description + "' AND a.form='" + form + "'"); 
        if (gl==null)
            gl = new GeneralLedger();
        gl.setAccountNumber("PAY"+payrollPeriodId);
        if (credit>0.00)
            gl.setCredit(credit);
        else
            gl.setDebit(debit);
        gl.setDescription(description);
        gl.setEnterDate(new Date());
        // Every payroll posting is attributed to ACCOUNTING and dated by signedDate, not by the
        // period's start or end.
        gl.setEnteredBy("ACCOUNTING");
        gl.setForm(form);
        gl.setJobId("" +payrollPeriodId);
        // Ledger type mirrors the form, so PAYROLL and PAYROLLTAX rows differ in both.
        gl.setGlType(form);
        gl.setDateInput(signedDate);
        // insert gl
        DBUtil.getInstance().insertBean(gl, null);
    }
    
}
