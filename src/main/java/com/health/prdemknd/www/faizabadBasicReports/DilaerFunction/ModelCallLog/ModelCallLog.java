package com.health.prdemknd.www.faizabadBasicReports.DilaerFunction.ModelCallLog;

/**
 * Gson model of the call register. No caller reads or writes an entry yet, so it holds no fields.
 */
public class ModelCallLog {
}
