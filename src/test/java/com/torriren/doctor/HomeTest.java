/*
 * Robolectric tests for the approval-status screen and the home screen's four tabs. The audit test
 * drives the screen through the stored approval flag and checks which panel shows and which form
 * each button opens. The home test clicks each tab, checks the screen it shows, and checks that
 * back must be pressed twice to exit.
 */
package com.torriren.doctor;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.view.KeyEvent;
import android.view.View;

import com.torriren.doctor.common.UserSharedData;
import com.torriren.doctor.ui.myclinic.MyClinicNewActivity;
import com.torriren.doctor.ui.mymoney.MyMoneyActivity;
import com.torriren.doctor.ui.mypatient.SugarFriendBookActivity;
import com.torriren.doctor.ui.mytask.DoctorTaskActivity;
import com.torriren.doctor.ui.person.AuditActivity;
import com.torriren.doctor.ui.person.PersonalInformationActivity;
import com.torriren.doctor.ui.person.SetAuthenticationActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

/** 审核页与首页四个标签 */
public class HomeTest extends AppTestBase {

	@Test
	public void auditScreenShowsStateAndOpensTheForms() throws Exception {
		// The shared user store needs the application context before any flag can be saved.
		UserSharedData user = UserSharedData.getInstance();
		user.SetContext(RuntimeEnvironment.getApplication());
		// Flag 2 shows the "in progress" panel and hides the "failed" panel.
		user.SaveApproveFlag(2);
		AuditActivity audit = Robolectric.buildActivity(AuditActivity.class).setup().get();
		assertEquals(View.VISIBLE, audit.findViewById(R.id.activity_audit_ll_underway).getVisibility());
		assertEquals(View.GONE, audit.findViewById(R.id.activity_audit_ll_fail).getVisibility());
		click(audit, R.id.activity_audit_btn_personal);
		// The personal-information form is opened with type 1.
		assertEquals(1, started(audit, PersonalInformationActivity.class).getIntExtra("type", 0));
		click(audit, R.id.activity_audit_btn_authentication);
		// The authentication form is opened with type 2.
		assertEquals(2, started(audit, SetAuthenticationActivity.class).getIntExtra("type", 0));

		// The screen reads the flag when built, so a new screen is built for flag 4, which shows
		// the "failed" panel.
		user.SaveApproveFlag(4);
		audit = Robolectric.buildActivity(AuditActivity.class).setup().get();
		assertEquals(View.GONE, audit.findViewById(R.id.activity_audit_ll_underway).getVisibility());
		assertEquals(View.VISIBLE, audit.findViewById(R.id.activity_audit_ll_fail).getVisibility());
	}

	@Test
	public void homeTabsSwitchAndBackTwiceExits() throws Exception {
		HomeTabActivity home = Robolectric.buildActivity(HomeTabActivity.class).setup().get();
		// The home screen opens on the task tab.
		assertEquals(DoctorTaskActivity.class.getName(), tab(home).getComponent().getClassName());
		// The tabs and screens arrays go together by index: clicking tabs[i] must show screens[i].
		int[] tabs = { R.id.activity_home_rb_my_patient, R.id.activity_home_rb_my_clinic, R.id.activity_home_rb_my_money,
				R.id.activity_home_rb_my_task };
		Class<?>[] screens = { SugarFriendBookActivity.class, MyClinicNewActivity.class, MyMoneyActivity.class,
				DoctorTaskActivity.class };
		for (int i = 0; i < tabs.length; i++) {
			// The last click goes back to the task tab that was shown at start.
			click(home, tabs[i]);
			assertEquals(screens[i].getName(), tab(home).getComponent().getClassName());
		}
		KeyEvent back = new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK);
		// The first back press only shows the "press again to exit" toast.
		home.dispatchKeyEvent(back);
		assertEquals("再按一次\"退出\"程序", toast());
		assertFalse(home.isFinishing());
		// A second back press finishes the home screen.
		home.dispatchKeyEvent(back);
		assertTrue(home.isFinishing());
	}
}
