package com.health.prdemknd.www.faizabadBasicReports.DataModel.ModelResponce;

/**
 * Reply type of api/sendSms. Nothing reads it, so it has no fields and Gson maps any JSON object
 * to an empty instance.
 */
public class ModelMessage {
}
