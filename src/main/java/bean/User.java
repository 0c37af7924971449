/*
 * Maps one login account in table app_user, keyed by userName, with a password and a group name.
 * equals, hashCode and _Key rest on userName alone.
 */
package bean;

import java.io.Serializable;

import javax.persistence.Column;
import javax.persistence.Entity;
import javax.persistence.Id;
import javax.persistence.Table;

import service.util.AbstractIBean;

/**
 * A user who may log in, keyed by the user name. The table is not named user, a reserved word.
 */
@Entity
@Table(name = "app_user")
public class User extends AbstractIBean implements Serializable {
    @Id
    @Column(name = "userName", nullable = false)
    private String userName;
    @Column(name = "password")
    private String password;
    @Column(name = "groupName")
    private String groupName;

    public User() {
    }

    /**
     * Sets all three fields at once; the values are kept as given.
     */
    public User(String userName, String password, String groupName) {
        this.userName = userName;
        this.password = password;
        this.groupName = groupName;
    }

    public String getUserName() {
        return userName;
    }

    public void setUserName(String userName) {
        this.userName = userName;
    }

    public String getPassword() {
        return password;
    }

    public void setPassword(String password) {
        this.password = password;
    }

    public String getGroupName() {
        return groupName;
    }

    public void setGroupName(String groupName) {
        this.groupName = groupName;
    }

    @Override
    public int hashCode() {
        // Returns the name's hash, or 0 with no name, so it agrees with equals.
        return userName != null ? userName.hashCode() : 0;
    }

    @Override
    public boolean equals(Object object) {
        if (!(object instanceof User)) {
            return false;
        }
        User other = (User) object;
        // Names compare with String.equals, so case matters: clerk and Clerk are two users, and a
        // null name matches only another null name.
        return userName == null ? other.userName == null : userName.equals(other.userName);
    }

    @Override
    public String toString() {
        return "bean.User[userName=" + userName + "]";
    }

    @Override
    public String _Key() {
        return "userName";
    }
}
