/*
 * Declares an empty class with no fields or methods of its own.
 */
package com.health.prdemknd.www.faizabadBasicReports.DataModel.ModelResponce;

public class ModelLeaveRept {

}
