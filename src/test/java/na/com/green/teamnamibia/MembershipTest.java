/*
 * Tests the membership screens. The drawer's Membership item shows a list built from
 * MembershipInfo.genData, a tile opens MembershipInfoDetail with three tabs of entries picked from
 * resource arrays, and Apply Now opens a form that validates its fields and starts a mail chooser.
 * detail() calls onCategorySelected directly and builds the detail screen from the recorded
 * intent. pages() turns the pager to each tab and reads that tab's fragment texts. fields() and
 * errors() return the four inputs and their errors in the same order: business, contact, email and
 * phone.
 */
package na.com.green.teamnamibia;

import android.app.Activity;
import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.os.Looper;
import android.os.Parcel;
import android.support.design.widget.TabLayout;
import android.support.design.widget.TextInputLayout;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ListView;
import android.widget.Spinner;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import na.com.green.teamnamibia.model.MembershipInfo;
import na.com.green.teamnamibia.ui.ApplyNowActivity;
import na.com.green.teamnamibia.ui.MainActivity;
import na.com.green.teamnamibia.ui.MembershipInfoDetail;
import na.com.green.teamnamibia.ui.MembershipInfoListFragment;
import na.com.green.teamnamibia.utils.Utilities;

import org.parceler.Parcels;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

/**
 * A tall screen lets the ListView lay out all eight rows at once. On a shorter one, getChildCount
 * would be smaller and child i would not be data position i.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "h1200dp")
public class MembershipTest {

    /** Membership lists genData's tiles, dividers and colours; a tile opens its detail, a divider nothing. */
    @Test
    public void membershipListShowsCategoriesAndOpensDetail() {
        AppDriver.install(null);
        MainActivity main = AppDriver.launch().get();
        AppDriver.choose(main, R.id.nav_membership);
        assertTrue(main.getSupportFragmentManager().findFragmentById(R.id.content_pane)
                instanceof MembershipInfoListFragment);
        ListView list = (ListView) main.findViewById(R.id.list);
        List<MembershipInfo> data = MembershipInfo.genData();
        assertEquals(8, list.getChildCount());
        int[] colours = {R.color.team_nam_blue, R.color.team_nam_red, R.color.team_nam_green,
                R.color.team_nam_orange};
        for (int i = 0; i < 8; i++) {
            View row = list.getChildAt(i);
            // Rows 4 and 6 are dividers with no title. Rows 0 to 3 take blue, red, green and
            // orange in turn, and the later tiles 5 and 7 take black.
            if (i == 4 || i == 6) {
                assertNull(row.findViewById(R.id.category_title));
                continue;
            }
            assertEquals(Arrays.asList(data.get(i).getName(), data.get(i).getDescription()),
                    AppDriver.visibleTexts(row));
            assertEquals(main.getResources().getColor(i < 4 ? colours[i] : android.R.color.black),
                    ((ColorDrawable) row.findViewById(R.id.indicator_strip).getBackground()).getColor());
        }
        // A click on the divider at position 4 starts nothing, while the tile at 5 opens its
        // detail.
        list.performItemClick(list.getChildAt(4), 4, list.getItemIdAtPosition(4));
        assertNull(shadowOf(main).getNextStartedActivity());
        list.performItemClick(list.getChildAt(5), 5, list.getItemIdAtPosition(5));
        MembershipInfoDetail detail = Robolectric.buildActivity(MembershipInfoDetail.class,
                shadowOf(main).getNextStartedActivity()).setup().get();
        assertEquals("MANUFACTURED PRODUCTS", ((Toolbar) detail.findViewById(R.id.toolbar)).getTitle());
    }

    /** The tabs list the picked entries, numbered, in the category's colour; arrow and Apply Now. */
    @Test
    public void detailTabsListPickedEntriesInCategoryColour() {
        // Tile 1 is the red row, so red is expected on the tabs, toolbar, divider and Apply Now
        // text. The first tab starts with "1." and its first pick.
        MembershipInfoDetail detail = openDetail(MembershipInfo.genData().get(1));
        assertEquals(Arrays.asList("1.", "Qualification criterion 1"), pages(detail).get(0).subList(0, 2));
        TabLayout tabs = (TabLayout) detail.findViewById(R.id.tabs);
        assertEquals("Criteria Registration Costs", tabs.getTabAt(0).getText() + " "
                + tabs.getTabAt(1).getText() + " " + tabs.getTabAt(2).getText());
        int red = detail.getResources().getColor(R.color.team_nam_red);
        assertEquals(red, ((ColorDrawable) tabs.getBackground()).getColor());
        Toolbar toolbar = (Toolbar) detail.findViewById(R.id.toolbar);
        assertEquals(red, ((ColorDrawable) toolbar.getBackground()).getColor());
        assertEquals(red, ((ColorDrawable) detail.findViewById(R.id.divider).getBackground()).getColor());
        TextView apply = (TextView) detail.findViewById(R.id.apply_now_btn);
        assertEquals(red, apply.getCurrentTextColor());
        apply.performClick();
        assertEquals(ApplyNowActivity.class.getName(),
                shadowOf(detail).getNextStartedActivity().getComponent().getClassName());
        // Any ImageButton in the toolbar is taken to be the navigation button, and pressing it
        // must finish the detail screen.
        for (int i = 0; i < toolbar.getChildCount(); i++) {
            if (toolbar.getChildAt(i) instanceof ImageButton) {
                toolbar.getChildAt(i).performClick();
            }
        }
        assertTrue(detail.isFinishing());
    }

    /** Errors for every bad field at once, one field per editor action; a valid form is mailed. */
    @Test
    public void applyNowChecksFieldsAndMailsTheForm() {
        MembershipInfoDetail detail = openDetail(MembershipInfo.genData().get(0));
        detail.findViewById(R.id.apply_now_btn).performClick();
        ApplyNowActivity apply = Robolectric.buildActivity(ApplyNowActivity.class,
                shadowOf(detail).getNextStartedActivity()).setup().get();
        EditText[] fields = fields(apply);
        // Each editor action flags only its own empty field, and the earlier errors stay. For
        // example, after the action on field 1, fields 0 and 1 carry errors and fields 2 and 3 are
        // null.
        for (int i = 0; i < 4; i++) {
            fields[i].onEditorAction(fields[i].getImeActionId());
            for (int j = 0; j < 4; j++) {
                assertEquals(j <= i, errors(apply).get(j) != null);
            }
        }
        // Apply Now checks all four fields at once and shows every message together.
        click(apply, R.id.apply_now_btn);
        assertEquals(Arrays.asList("A business name is required", "A name is required",
                "A valid email address is required", "A phone number is required"), errors(apply));
        String[] values = {"Acme", "Jo", "jo@example", "061 123"};
        for (int i = 0; i < 4; i++) {
            fields[i].setText(values[i]);
        }
        click(apply, R.id.apply_now_btn);
        // "jo@example" fails the email rule, so only that field errs and no mail is started.
        assertEquals(Arrays.asList(null, null, "A valid email address is required", null), errors(apply));
        assertNull(shadowOf(apply).getNextStartedActivity());
        fields[2].setText("jo@example.com");
        ((Spinner) apply.findViewById(R.id.spinner)).setSelection(1);
        click(apply, R.id.apply_now_btn);
        Intent chooser = shadowOf(apply).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Arrays.asList(Intent.ACTION_SEND, "info@company.example", "membership@company.example"),
                Arrays.asList(send.getAction(), send.getStringArrayExtra(Intent.EXTRA_EMAIL)[0],
                        send.getStringArrayExtra(Intent.EXTRA_CC)[0]));
        String text = send.getStringExtra(Intent.EXTRA_TEXT);
        // (?s) lets .* cross the newlines. The contact is named before the business, and the mail
        // ends with the contact's name.
        assertTrue(text, text.matches("(?s).*name is Jo .*name is Acme.*EMAIL: jo@example.com .*"
                + "PHONE NUMBER: 061 123\\.\n.*CITY: Swakopmund\\..*Regards,\nJo"));
        // Every field is cleared once the chooser has been started.
        for (EditText field : fields) {
            assertEquals("", field.getText().toString());
        }
        click(apply, R.id.back_btn);
        assertTrue(apply.isFinishing());
    }

    /** Rule: each tab lists the entries its index array picks, per category; an index past the end throws. */
    @Test
    public void indexArraysPickTheirEntriesPerCategory() {
        AppDriver.install(null);
        MainActivity main = AppDriver.launch().get();
        // The arrays are in tab order, the same order as the three pick arrays below.
        int[] arrays = {R.array.qualification_criteria, R.array.registrationSteps, R.array.costs};
        for (MembershipInfo info : MembershipInfo.genData()) {
            // Divider tiles have no detail screen, so they are skipped.
            if (info.getTileType() == MembershipInfo.TYPE_NEW_SECTION) {
                continue;
            }
            List<List<String>> pages = pages(detail(main, info));
            int[][] picks = {info.getQualificationCriteria(), info.getRegistrationSteps(), info.getCosts()};
            for (int tab = 0; tab < 3; tab++) {
                List<String> expected = new ArrayList<>();
                // Each pick i adds its number and the picked entry. For example, picks {2, 0} give
                // "1.", entry 2, "2.", entry 0.
                for (int i = 0; i < picks[tab].length; i++) {
                    expected.add((i + 1) + ".");
                    expected.add(main.getResources().getStringArray(arrays[tab])[picks[tab][i]]);
                }
                assertEquals(info.getName(), expected, pages.get(tab));
            }
        }
        MembershipInfo info = MembershipInfo.genData().get(0);
        // An index equal to the array's length is one past the end, so building the detail throws
        // ArrayIndexOutOfBoundsException out of setup.
        info.setCosts(new int[]{main.getResources().getStringArray(R.array.costs).length});
        try {
            detail(main, info);
            fail();
        } catch (ArrayIndexOutOfBoundsException expected) {
            // as prepInfoPackage says
        }
    }

    /** Rules of the form: Utilities.isValidEmail; blank-only text counts as given. */
    @Test
    public void formChecksFollowTheirRules() {
        // Null, empty, missing-@, missing-dot, space-containing and missing-local-part addresses
        // are all rejected.
        for (String bad : new String[]{null, "", "jo", "jo@example", "jo doe@example.com", "@example.com"}) {
            assertFalse(bad, Utilities.isValidEmail(bad));
        }
        assertTrue(Utilities.isValidEmail("jo.doe+tn@mail.example.com"));
        // Built from a bare intent, with no tile behind it, because only the checks matter here.
        ApplyNowActivity apply = Robolectric.buildActivity(ApplyNowActivity.class,
                new Intent(AppDriver.app(), ApplyNowActivity.class)).setup().get();
        EditText[] fields = fields(apply);
        for (EditText field : fields) {
            // A single space counts as given, so with a valid email the form passes and the
            // chooser starts.
            field.setText(" ");
        }
        fields[2].setText("jo@example.com");
        click(apply, R.id.apply_now_btn);
        assertEquals(Intent.ACTION_CHOOSER, shadowOf(apply).getNextStartedActivity().getAction());
    }

    /** Rule: MembershipInfo$$Parcelable brings back null arrays as null and empty ones as empty. */
    @Test
    public void parcelRoundTripKeepsNullAndEmptyArrays() {
        List<MembershipInfo> data = MembershipInfo.genData(); // 6: null arrays, 7: empty benefits
        // Only tiles 6 and 7 are round-tripped, covering null arrays and an empty one.
        for (MembershipInfo info : data.subList(6, 8)) {
            Parcel parcel = Parcel.obtain();
            parcel.writeParcelable(Parcels.wrap(info), 0);
            parcel.setDataPosition(0);
            MembershipInfo back = Parcels.unwrap(parcel.readParcelable(getClass().getClassLoader()));
            assertEquals(describe(info), describe(back));
        }
    }

    private static String describe(MembershipInfo i) {
        // deepToString prints a null array as "null" and an empty one as "[]", so the comparison
        // tells them apart.
        return Arrays.deepToString(new Object[]{i.getTileType(), i.getName(), i.getDescription(),
                i.getCategory_type_id(), i.getMembershipTypeLogoId(), i.getQualificationCriteria(),
                i.getRegistrationSteps(), i.getBenefits(), i.getCosts()});
    }

    private static MembershipInfoDetail openDetail(MembershipInfo info) {
        AppDriver.install(null);
        return detail(AppDriver.launch().get(), info);
    }

    private static MembershipInfoDetail detail(MainActivity main, MembershipInfo info) {
        // Calling the list's callback directly skips the drawer and the list, and records the
        // detail intent on the main activity.
        main.onCategorySelected(info);
        return Robolectric.buildActivity(MembershipInfoDetail.class,
                shadowOf(main).getNextStartedActivity()).setup().get();
    }

    /** Texts of the three tab pages. */
    private static List<List<String>> pages(MembershipInfoDetail detail) {
        ViewPager pager = (ViewPager) detail.findViewById(R.id.pager);
        Fragment host = detail.getSupportFragmentManager().findFragmentById(R.id.member_info_detail_container);
        List<List<String>> pages = new ArrayList<>();
        for (int i = 0; i < 3; i++) {
            // Switching without smooth scroll and then idling creates the page before it is looked
            // up.
            pager.setCurrentItem(i, false);
            shadowOf(Looper.getMainLooper()).idle();
            // The tag follows the pattern that FragmentPagerAdapter uses in the host fragment's
            // child manager: pager id and then position.
            Fragment page = host.getChildFragmentManager()
                    .findFragmentByTag("android:switcher:" + R.id.pager + ":" + i);
            pages.add(AppDriver.visibleTexts(page.getView()));
        }
        return pages;
    }

    private static void click(Activity activity, int id) {
        activity.findViewById(id).performClick();
        // Idling lets posted work, such as errors or the chooser start, finish before the caller
        // asserts.
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static EditText[] fields(Activity a) {
        return new EditText[]{(EditText) a.findViewById(R.id.businessName), (EditText) a.findViewById(R.id.contactPerson),
                (EditText) a.findViewById(R.id.email), (EditText) a.findViewById(R.id.phoneNumber)};
    }

    private static List<String> errors(Activity activity) {
        List<String> errors = new ArrayList<>();
        // These input layouts are listed in the same order as fields(), so index j of both lists
        // refers to the same field.
        for (int id : new int[]{R.id.bus_inp_fld, R.id.conPerson, R.id.emailInput, R.id.phone_inp_fld}) {
            CharSequence error = ((TextInputLayout) activity.findViewById(id)).getError();
            errors.add(error == null ? null : error.toString());
        }
        return errors;
    }
}
