/*
 * Holds one payroll row: a link to an Employee, the period id as a plain integer, copied text
 * fields and four pay amounts. createPayrollEntry fills the link and the copied fields from the
 * given employee, then hands the row to DBClient.persistBean, so the row should already carry its
 * payrollId before that call. Identity rests on payrollId alone: hashCode, equals and _Key all use
 * it, and toString prints it.
 */
package bean;

import java.io.Serializable;

import javax.persistence.Column;
import javax.persistence.Entity;
import javax.persistence.Id;
import javax.persistence.JoinColumn;
import javax.persistence.ManyToOne;
import javax.persistence.Table;

import service.util.AbstractIBean;

import util.DBClient;

/**
 * One employee's pay in one payroll period. Names, department and employee type are copied from
 * the employee when the row is made.
 */
@Entity
@Table(name = "payroll")
public class Payroll extends AbstractIBean implements Serializable {
    @Id
    @Column(name = "payrollId", nullable = false)
    private Integer payrollId;
    @Column(name = "payrollPeriodId")
    private Integer payrollPeriodId;
    /**
     * The link joins this table's employeeId column to the person's personId; getEmployee checks
     * only this link, not the copied name fields.
     */
    @JoinColumn(name = "employeeId", referencedColumnName = "personId")
    @ManyToOne
    private Employee employeeId;
    @Column(name = "lastName")
    private String lastName;
    @Column(name = "firstName")
    private String firstName;
    @Column(name = "department")
    private String department;
    @Column(name = "employeeType")
    private String employeeType;
    /**
     * The four amounts are Doubles, so each starts null and may stay null; no method here derives
     * totalDeduction from tax or otherDeduction.
     */
    @Column(name = "grossPay")
    private Double grossPay;
    @Column(name = "tax")
    private Double tax;
    @Column(name = "totalDeduction")
    private Double totalDeduction;
    @Column(name = "otherDeduction")
    private Double otherDeduction;

    public Payroll() {
    }

    public Payroll(Integer payrollId) {
        this.payrollId = payrollId;
    }

    public Integer getPayrollId() {
        return payrollId;
    }

    public void setPayrollId(Integer payrollId) {
        this.payrollId = payrollId;
    }

    public Integer getPayrollPeriodId() {
        return payrollPeriodId;
    }

    public void setPayrollPeriodId(Integer payrollPeriodId) {
        this.payrollPeriodId = payrollPeriodId;
    }

    public Employee getEmployeeId() {
        return employeeId;
    }

    public void setEmployeeId(Employee employeeId) {
        this.employeeId = employeeId;
    }

    public String getLastName() {
        return lastName;
    }

    public void setLastName(String lastName) {
        this.lastName = lastName;
    }

    public String getFirstName() {
        return firstName;
    }

    public void setFirstName(String firstName) {
        this.firstName = firstName;
    }

    public String getDepartment() {
        return department;
    }

    public void setDepartment(String department) {
        this.department = department;
    }

    public String getEmployeeType() {
        return employeeType;
    }

    public void setEmployeeType(String employeeType) {
        this.employeeType = employeeType;
    }

    public Double getGrossPay() {
        return grossPay;
    }

    public void setGrossPay(Double grossPay) {
        this.grossPay = grossPay;
    }

    public Double getTax() {
        return tax;
    }

    public void setTax(Double tax) {
        this.tax = tax;
    }

    public Double getTotalDeduction() {
        return totalDeduction;
    }

    public void setTotalDeduction(Double totalDeduction) {
        this.totalDeduction = totalDeduction;
    }

    public Double getOtherDeduction() {
        return otherDeduction;
    }

    public void setOtherDeduction(Double otherDeduction) {
        this.otherDeduction = otherDeduction;
    }

    @Override
    public int hashCode() {
        // Adding to 0 leaves just the id's hash, or 0 with no id, which keeps hashCode in step
        // with equals.
        int hash = 0;
        hash += (payrollId != null ? payrollId.hashCode() : 0);
        return hash;
    }

    @Override
    public boolean equals(Object object) {
        // TODO: Warning - this method won't work in the case the id fields are not set
        if (!(object instanceof Payroll)) {
            return false;
        }
        Payroll other = (Payroll) object;
        // Returns false only when the ids differ by equals; the first test skips the call when
        // both refer to the same Integer, so ids 7 and 7 are equal while 7 and 8 are not.
        if ((this.payrollId != other.payrollId) && (this.payrollId == null || !this.payrollId.equals(other.payrollId))) {
            return false;
        }
        return true;
    }

    @Override
    public String toString() {
        return "bean.Payroll[payrollId=" + payrollId + "]";
    }

    @Override
    public String _Key() {
        // Names the @Id field, payrollId.
        return "payrollId";
    }

    /**
     * The employee's name as "Doe, John"; a row without an employee shows as an empty string.
     */
    public String getEmployee() {
        if (employeeId == null) {
            return "";
        }
        // String concatenation turns a null part into the text null, so a linked row whose
        // lastName is null gives "null, " followed by the first name.
        return lastName + ", " + firstName;
    }

    /**
     * Fills this row for the employee and period and saves it.
     */
    public void createPayrollEntry(Employee emp, Integer payrollPeriodId) {
        // The fields are set before the save so the stored row carries them; a null emp throws
        // NullPointerException at getLastName, after the period and link have already been
        // changed.
        this.payrollPeriodId = payrollPeriodId;
        this.employeeId = emp;
        this.lastName = emp.getLastName();
        this.firstName = emp.getFirstName();
        this.department = emp.getDepartment();
        this.employeeType = emp.getEmployeeType();
        DBClient.persistBean(this);
    }
}
