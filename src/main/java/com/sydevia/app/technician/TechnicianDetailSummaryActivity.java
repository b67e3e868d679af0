/*
 * Reuses the technician detail screen with booking turned off, since canBook always returns false.
 */
package com.sydevia.app.technician;

public class TechnicianDetailSummaryActivity extends TechnicianDetailActivity {

    @Override
    protected boolean canBook() {
        return false;
    }
}
