/*
 * Declares no fields or methods, so it holds no state.
 */
package com.health.prdemknd.www.faizabadBasicReports.signup;

public class ForgetPwdModel {
}
