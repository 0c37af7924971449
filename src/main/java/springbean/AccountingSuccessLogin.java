/*
 * Prints a fixed success message when called and always returns null.
 */
package springbean;

import component.SpringCall;

public class AccountingSuccessLogin extends SpringCall {
	public static void main(String args[]) {

	}

	@Override
	public Object call(Object param) {
		System.out.println("TEST HOSPITAL LOGIN SUCCESS");
		return null;
	}
}
