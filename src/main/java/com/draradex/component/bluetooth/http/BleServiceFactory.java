/*
 * Supplies Retrofit-backed implementations of the bluetooth and collector HTTP interfaces from one
 * shared factory instance, which callers reach only through the two static methods.
 */
package com.draradex.component.bluetooth.http;

import com.draradex.component.bluetooth.http.service.BluetoothService;
import com.draradex.component.bluetooth.http.service.CollectorService;
import com.draradex.component.network.ServiceFactory;

/**
 * desc 网络服务
 */
public class BleServiceFactory extends ServiceFactory {
    
    /**
     * Built once when the class loads, so every service returned below shares this instance's
     * inherited retrofit object and its base address.
     */
    private static BleServiceFactory instance = new BleServiceFactory("http://api.example:18015");
    
    protected BleServiceFactory(String baseUrl) {
        super(baseUrl);
    }
    
    public static CollectorService instanceCollectorService() {
        return instance.retrofit.create(CollectorService.class);
    }
    
    public static BluetoothService instanceBluetoothService() {
        return instance.retrofit.create(BluetoothService.class);
    }
}
