package com.health.prdemknd.www.faizabadBasicReports.DataModel.PhoneListModel;

/**
 * Element of Nosm.teachers. Nothing reads its values, so it has no fields.
 */
public class Teacher_ {
}
