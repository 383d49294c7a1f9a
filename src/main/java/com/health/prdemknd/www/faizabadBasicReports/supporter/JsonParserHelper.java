/*
 * Declares an empty class with no fields or methods.
 */
package com.health.prdemknd.www.faizabadBasicReports.supporter;

public class JsonParserHelper {
}
