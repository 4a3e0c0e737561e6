package com.rentarel.anker.core.bean.response;

/**
 * The service centre's information (Apis.getServiceInfo); nothing in the app reads its fields yet.
 */
public class ServiceResponse {
}
