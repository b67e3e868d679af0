/*
 * Builds home-screen and store-info views from server data. Each method picks a view class by a
 * numeric field or by a key lookup and constructs it with the data. It then calls bindModules or
 * populate, so the view is already filled when it is returned.
 */
package com.sydevia.app.home.factory;

import android.content.Context;

import com.sydevia.app.common.ViewTypeByKey;
import com.sydevia.app.home.HomeTopBannerView;
import com.sydevia.app.rest.dto.DTOModules;
import com.sydevia.app.rest.dto.DTOStoreHomePager;

import java.util.List;

public class HomeViewFactory {

  public static BaseDynamicLayout createModuleView(Context context, DTOModules modules) {
    // Module types 0 to 4 map to the banner, shop, detailed technician, summary technician and ad
    // views. Any other type returns null, so callers must check the result.
    switch (modules.getModule_type()) {
      case 0:
        return new HomeTopBannerView(context, modules).bindModules();
      case 1:
        return new ShopRecommendsView(context, modules).bindModules();
      case 2:
        return new TechnicianDetailRecommendsView(context, modules).bindModules();
      case 3:
        return new TechnicianSummaryRecommendsView(context, modules).bindModules();
      case 4:
        return new AdRecommendsView(context, modules).bindModules();
      default:
        return null;
    }
  }

  public static BaseDynamicLayout createPagerView(Context context, DTOStoreHomePager modules) {
    switch (modules.getAd_content()) {
      case 1:
        return new SquareStoreHomeCard(context, modules).bindModules();
      case 2:
        return new RectangleStoreHomeCard(context, modules).bindModules();
      default:
        return null;
    }
  }

  public static StoreInfoDynamicLayout createInfoView(Context context, List<String> data, double lat, double lon, String storeName) {
    // Index 0 of data is the key. Type 1 makes a phone row, type 2 makes an address row whose
    // navigation data is set before populate, and any other type makes an expandable row.
    switch (ViewTypeByKey.getTypeByKey(data.get(0))) {
      case 1:
        return new BaseInfoPhoneItem(context, data).populate();
      case 2:
        BaseInfoAddressItem view = new BaseInfoAddressItem(context, data);
        view.setNavigatorData(lat, lon, storeName);
        return view.populate();
      default:
        return new BaseInfoExpandableItem(context, data).populate();
    }
  }

  public static StoreInfoDynamicLayout createInfoItem(Context context, List<String> data){
    BaseInfoBasicItem itemView = new BaseInfoBasicItem(context, data, 1);
    itemView.setLineInvisible();
    return itemView.populate();
  }
}
