package com.obrebex.ghin.res;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.content.res.TypedArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.view.ContextThemeWrapper;
import androidx.drawerlayout.widget.DrawerLayout;

import com.obrebex.ghin.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.lang.reflect.Field;
import java.lang.reflect.InvocationTargetException;

/** Every layout inflates under the app theme and satisfies its binding and the ids the code looks up. */
@RunWith(RobolectricTestRunner.class)
public class LayoutsTest {
    private final Context context = new ContextThemeWrapper(RuntimeEnvironment.getApplication(), R.style.AppTheme);
    private final LayoutInflater inflater = LayoutInflater.from(context);

    @Test
    public void everyBindingInflatesAndScreensCarryTheDrawer() throws Exception {
        int count = 0;
        for (Field field : R.layout.class.getDeclaredFields()) {
            StringBuilder name = new StringBuilder();
            for (String part : field.getName().split("_")) {
                name.append(Character.toUpperCase(part.charAt(0))).append(part.substring(1));
            }
            Class<?> type;
            try {
                type = Class.forName("com.obrebex.ghin.databinding." + name + "Binding");
            } catch (ClassNotFoundException e) {
                continue;
            }
            View root;
            try {
                Object binding = type.getMethod("inflate", LayoutInflater.class).invoke(null, inflater);
                root = (View) type.getMethod("getRoot").invoke(binding);
            } catch (InvocationTargetException e) {
                throw new AssertionError(field.getName(), e.getCause());
            }
            if (root instanceof DrawerLayout) {
                assertEquals(field.getName(), R.id.drawer_layout, root.getId());
                assertTrue(field.getName(), root.findViewById(R.id.drawer_view) instanceof LinearLayout);
                assertTrue(field.getName(), root.findViewById(R.id.left_drawer) instanceof ListView);
            }
            count++;
        }
        assertEquals(87, count);
    }

    @Test
    public void rowsHoldTheIdsTheirAdaptersFind() {
        assertTrue(inflate(R.layout.round_confirmation_row).findViewById(R.id.header) instanceof TextView);
        assertTrue(inflate(R.layout.list_item_invite_friend).findViewById(R.id.header) instanceof TextView);
        View course = inflate(R.layout.list_item_find_course);
        assertTrue(course.findViewById(R.id.header) instanceof TextView);
        assertTrue(course.findViewById(R.id.section_divider) != null);
        View submit = inflate(R.layout.navigation_submit);
        assertEquals(R.id.player_row_id, submit.getId());
        assertTrue(submit.findViewById(R.id.submit_button_layout) instanceof android.widget.RelativeLayout);
        assertEquals(R.id.menu_label, inflate(R.layout.drawer_menu_item).getId());
        assertEquals(R.id.profile_spacer, inflate(R.layout.golfer_profile_card).getId());
        assertEquals(R.id.holes_cardview, inflate(R.layout.holes_slider_item).getId());
    }

    @Test
    public void drawerMenuArraysMatchTheMixinRows() {
        String[] labels = context.getResources().getStringArray(R.array.main_nav);
        assertEquals("Handicaps,Scores,Facilites,Friends,Profile", String.join(",", labels));
        TypedArray icons = context.getResources().obtainTypedArray(R.array.main_nav_icon);
        assertEquals(labels.length, icons.length());
        assertEquals(R.drawable.ic_baseline_calculate_24, icons.getResourceId(0, -1));
        icons.recycle();
    }

    private View inflate(int layout) {
        return inflater.inflate(layout, (ViewGroup) null, false);
    }
}
