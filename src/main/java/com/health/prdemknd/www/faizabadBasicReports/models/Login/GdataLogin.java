package com.health.prdemknd.www.faizabadBasicReports.models.Login;

/**
 * Reply type of api/signup. Nothing reads it, so it has no fields and Gson maps any JSON object
 * to an empty instance.
 */
public class GdataLogin {
}
