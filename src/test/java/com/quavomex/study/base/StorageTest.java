/*
 * Covers two storage paths. A UserConfig kept in preferences is stored, read back and cleared. The
 * grade table is saved twice and then read back in full and by id.
 */
package com.quavomex.study.base;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import com.quavomex.study.BaseApplication;
import com.quavomex.study.bean.UserConfig;
import com.quavomex.study.bean.viewmodel.userme.GradeViewModel;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.Arrays;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class StorageTest {

    @Test
    public void appConfigBaseRoundTripsAnObjectThroughPreferences() {
        // Robolectric gives each test fresh preferences, so nothing is stored before setObject.
        assertNull(UserConfig.getObject(UserConfig.class));
        assertFalse(BaseApplication.hasPreferences(UserConfig.class));

        UserConfig.setObject(new UserConfig(3, UserConfig.UType_ORG));
        assertTrue(BaseApplication.hasPreferences(UserConfig.class));
        assertEquals(UserConfig.UType_ORG, UserConfig._LearnType());
        assertEquals(3, UserConfig.getObject(UserConfig.class).getAppVersionCode());

        BaseApplication.clearPreferences(UserConfig.class);
        // Once the stored config is cleared, _LearnType reports -1.
        assertEquals(-1, UserConfig._LearnType());
    }

    @Test
    public void databaseHelperStoresAndReadsTheGradeTable() {
        GradeViewModel.setGrades(Arrays.asList(new GradeViewModel("7", "七年级", 7, 1),
                new GradeViewModel("13", "成人", 1000, 1)));
        // saving again updates the row in place
        GradeViewModel.setGrades(Arrays.asList(new GradeViewModel("7", "初一", 7, 1)));

        // Id 7 is saved twice but counts once, giving 2 rows: 7 has its name from the second save,
        // and 13 keeps its values from the first.
        List<GradeViewModel> grades = GradeViewModel.getGrades();
        assertEquals(2, grades.size());
        assertEquals("初一", GradeViewModel.queryById("7").get(0).getName());
        assertEquals(1000, GradeViewModel.queryById("13").get(0).getStandardValue());
    }
}
