package springbean;

import component.SpringCall;

import org.springframework.context.support.ClassPathXmlApplicationContext;

/**
 * The program's settings, wired in springbean/AAAConfig.xml: the company name and address of the
 * letterhead, and the call made after a successful login.
 */
public class AAAConfig {

    public static final AAAConfig config = (AAAConfig) new ClassPathXmlApplicationContext(
            "springbean/AAAConfig.xml").getBean("config");

    private String companyName;
    private String address;
    private SpringCall successLogin;

    public String getCompanyName() {
        return companyName;
    }

    public void setCompanyName(String companyName) {
        this.companyName = companyName;
    }

    public String getAddress() {
        return address;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    public SpringCall getSuccessLogin() {
        return successLogin;
    }

    public void setSuccessLogin(SpringCall successLogin) {
        this.successLogin = successLogin;
    }
}
