/*
 * Employee is the Person subtype that the inheritance discriminator marks with EMPLOYEE. It adds
 * division, department and employee type as plain strings. The key and its handling come from
 * Person.
 */
package bean;

import javax.persistence.Column;
import javax.persistence.DiscriminatorValue;
import javax.persistence.Entity;

/**
 * A person of type EMPLOYEE. Payroll rows copy its department and employee type.
 */
@Entity
@DiscriminatorValue("EMPLOYEE")
public class Employee extends Person {
    /**
     * The division and department fields hold the names that key Division and Department, as text
     * rather than mapped relations.
     */
    @Column(name = "division")
    private String division;
    @Column(name = "department")
    private String department;
    @Column(name = "employeeType")
    private String employeeType;

    public Employee() {
    }

    public Employee(Integer personId) {
        // The id is passed to Person, which owns the key field.
        super(personId);
    }

    public String getDivision() {
        return division;
    }

    public void setDivision(String division) {
        this.division = division;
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

    @Override
    public String toString() {
        // The key is read through getPersonId because the field lives in Person.
        return "bean.Employee[personId=" + getPersonId() + "]";
    }
}
