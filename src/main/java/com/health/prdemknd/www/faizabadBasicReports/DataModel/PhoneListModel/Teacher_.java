package com.health.prdemknd.www.faizabadBasicReports.DataModel.PhoneListModel;

/**
 * One entry of the "teachers" list of a Nosm school. No caller reads its fields.
 */
public class Teacher_ {
}
