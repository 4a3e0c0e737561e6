/*
 * Runs forward and reverse geocoding requests for the map view through DataManager. Each call
 * first fills the shared APP array map with query parameters and then reads that same map to build
 * the request, so setArrayMap must come before getArrayMap. Responses pass through RxUtils'
 * scheduler helper, and addSubscribe registers each subscription with the base presenter.
 * Successful results update the view, while failed requests and malformed results are dropped
 * without any view change.
 */
package com.rentarel.anker.mvp;

import android.text.TextUtils;

import com.rentarel.anker.app.APP;
import com.rentarel.anker.base.presenter.BasePresenter;
import com.rentarel.anker.core.DataManager;
import com.rentarel.anker.localbean.AddressToLocationResponse;
import com.rentarel.anker.localbean.LocationToAddressResponse;
import com.rentarel.anker.util.RxUtils;

import io.reactivex.functions.Consumer;

import javax.inject.Inject;

public class MapPresenter extends BasePresenter<MapContract.View> implements MapContract.Presenter{
    DataManager mDataManager;

    @Inject
    MapPresenter(DataManager dataManager) {
        this.mDataManager = dataManager;
    }

    @Override
    public void addressToLocation(String address) {
        // A fixed city value is sent with every address lookup, whatever address is passed in.
        APP.getInstance().setArrayMap(true,
                "city","福州市",
                "address", address,
                "key", "YOUR_GEOCODE_API_KEY",
                "output", "json");
        addSubscribe(mDataManager.addressToLocation(APP.getInstance().getArrayMap())
                .compose(RxUtils.rxSchedulerHelper())
                .subscribe(new Consumer<AddressToLocationResponse>() {
                    @Override
                    public void accept(AddressToLocationResponse addressToLocationResponse) throws Exception {
                        // Status is compared as the string "1" with TextUtils.equals, so any other
                        // value, including null, skips the view update.
                        if(TextUtils.equals("1", addressToLocationResponse.getStatus())){
                            try{
                                // location is "first,second"; marker receives the second number
                                // first and the first number second.
                                String[] locations = addressToLocationResponse.getGeocodes().get(0).getLocation().split(",");
                                double x = Double.parseDouble(locations[0]);
                                double y = Double.parseDouble(locations[1]);
                                mView.marker(y, x);
                            }catch (Exception e){
                                // malformed or empty geocode result is ignored
                            }
                        }
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        // a failed request leaves the map untouched
                    }
                }));
    }

    @Override
    public void locationToAddress(String x, String y) {
        // The coordinates are joined in the order received, x then y, with a comma and no spaces.
        APP.getInstance().setArrayMap(true,
                "location", x+","+y,
                "output", "json",
                "ak", "YOUR_REVERSE_GEOCODE_AK");
        addSubscribe(mDataManager.locationToAddress(APP.getInstance().getArrayMap())
                .compose(RxUtils.rxSchedulerHelper())
                .subscribe(new Consumer<LocationToAddressResponse>() {
                    @Override
                    public void accept(LocationToAddressResponse locationToAddressResponse)
                            throws Exception {
                        // Here success is the integer status 0, unlike the string "1" check in
                        // addressToLocation.
                        if(locationToAddressResponse.getStatus() == 0){
                            try{
                                // Prefers the name of the first POI region; if that list is
                                // missing or empty, the resulting exception falls back to the
                                // formatted address.
                                mView.setLocationString(locationToAddressResponse.getResult()
                                        .getPoiRegions().get(0).getName());
                            }catch (Exception e){
                                mView.setLocationString(locationToAddressResponse
                                        .getResult().getFormatted_address());
                            }
                        }
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        // a failed request leaves the address untouched
                    }
                }));
    }

}
