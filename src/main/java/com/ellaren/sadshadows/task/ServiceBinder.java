/*
 * Binder that ImageImportService returns from onBind; it holds that service so in-package clients
 * can call its getters directly through the package-private getService.
 */
package com.ellaren.sadshadows.task;

import android.os.Binder;

public class ServiceBinder extends Binder
{
    //----------------------------------------------------------------------
    // Fields 
    //----------------------------------------------------------------------
    final ImageImportService service;
    
    //----------------------------------------------------------------------
    // Constructor
    //----------------------------------------------------------------------
    public ServiceBinder(ImageImportService service) {
        super();
        this.service = service;
    }

    ImageImportService getService() {
        return service;
    }
}
