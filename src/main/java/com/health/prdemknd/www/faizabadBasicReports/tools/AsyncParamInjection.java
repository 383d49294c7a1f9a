package com.health.prdemknd.www.faizabadBasicReports.tools;

/**
 * This class will handle the parameter injection in Async call
 */

public class AsyncParamInjection {

    /**
     * Image URI string. request is handed back unchanged with the result.
     */
    String image;
    int request;
    public AsyncParamInjection(String image, int request){
        this.image = image;
        this.request = request;
    }
}
