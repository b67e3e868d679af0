package com.sydevia.app.order;

import android.content.Intent;
import android.os.Bundle;

import com.sydevia.app.AppTestBase;
import com.sydevia.app.rest.RestApi;
import com.sydevia.app.rest.dto.DTOCreateOrder;
import com.sydevia.app.rest.dto.DTOTechnicianDetailInfo;

import org.robolectric.RuntimeEnvironment;

import java.time.LocalDate;

/** The orders' screens for a logged-in user, with orders booked through the app's own calls. */
public abstract class OrderTestBase extends AppTestBase {

    /** A bookable day: tomorrow (the technicians work from noon to midnight). */
    protected static final String DAY = LocalDate.now().plusDays(1).toString();

    /** The pay-order page as the technician screen starts it for a picked hour (banner on the first photo). */
    protected static Intent payOrderIntent(String techId, String day, int hour) {
        DTOTechnicianDetailInfo detail = reply(cb -> RestApi.getContext().getTechnicianInfo(techId, cb));
        Bundle bundle = new Bundle();
        bundle.putString("serverDay", day);
        bundle.putInt("serverHour", hour);
        bundle.putString("imageIndex", "0");
        bundle.putSerializable("technicianDetail", detail);
        return new Intent(RuntimeEnvironment.getApplication(), PayOrderActivity.class).putExtras(bundle);
    }

    /** An order of technician 1, booked for an hour of DAY: its id. */
    protected static String book(int hour) {
        DTOCreateOrder order = reply(cb -> RestApi.getContext().createOrder("1", "0", DAY, hour + "", cb));
        return order.getOrder_id() + "";
    }

    protected static Intent intent(Class<?> cls, String key, String value) {
        return new Intent(RuntimeEnvironment.getApplication(), cls).putExtra(key, value);
    }
}
