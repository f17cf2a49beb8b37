package com.telnovo.full.s1tmp;

import static org.junit.Assert.assertNotNull;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;

import com.telnovo.full.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class S1LayoutsTmpTest {
    @Test
    public void inflate() {
        Activity a = Robolectric.buildActivity(androidx.appcompat.app.AppCompatActivity.class).get();
        a.setTheme(androidx.appcompat.R.style.Theme_AppCompat_NoActionBar);
        int[] layouts = {R.layout.fragment_home, R.layout.fragment_battery, R.layout.fragment_ram, R.layout.fragment_cooler,
                R.layout.fragment_hardware, R.layout.fragment_history, R.layout.history_adapter_item, R.layout.history_adapter_header,
                R.layout.app_icon_item, R.layout.apps_list_row};
        for (int l : layouts) {
            View v = LayoutInflater.from(a).inflate(l, null);
            assertNotNull(v);
            System.out.println("S1 inflated " + a.getResources().getResourceEntryName(l) + " " + v.getClass().getSimpleName());
        }
        View home = LayoutInflater.from(a).inflate(R.layout.fragment_home, null);
        System.out.println("S1 " + home.findViewById(R.id.ramPb).getClass() + " " + home.findViewById(R.id.lottieImage).getClass() + " " + home.findViewById(R.id.txtAdvt).getClass());
        System.out.println("S1 raw tada " + a.getResources().getIdentifier("tada", "raw", a.getPackageName()));
    }
}
