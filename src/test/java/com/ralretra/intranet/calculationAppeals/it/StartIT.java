/*
 * Integration tests that drive the servlet through a Browser and assert on the HTML it returns.
 * They cover home banners seeded per job title, the links each user's areas give, redirection of a
 * user with an unsigned CAF, log out, a request with no Command, refusal of an unknown user, and
 * clearing a search page's remembered role. Every test starts its own Browser, so tests share only
 * database rows, and the banner test deletes its keys before inserting them so it can run again.
 */
package com.ralretra.intranet.calculationAppeals.it;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import org.junit.jupiter.api.Test;

/** Sign-in, the home page with its banners, log out, the default command and the session reset. */
class StartIT extends ITBase
{
	/**
	 * Seeds one active Home banner per user, targeted by job title, then checks that each user
	 * sees his own. c1 and the four WFM users share one title, so each of them also sees the
	 * others' banners, and the loop checks only presence.
	 */
	@Test
	void eachUserSeesTheHomePageWithTheBannerForHisPosition() throws Exception
	{
		// Each row pairs a user ID with the job title his banner is assigned to.
		final String[][] users = { { "p1", "Retail Sales Rep" }, { "a1", "Retail District Manager" }, { "c1", "CCA Comp Users" },
				{ "wra1", "CCA Comp Users" }, { "wqa1", "CCA Comp Users" }, { "wrm1", "CCA Comp Users" }, { "wqm1", "CCA Comp Users" } };
		for (int i = 0; i < users.length; i++)
		{
			// Keys run from 900 to 906, one per row, so the fourth user wra1 gets 903. Assignment
			// rows are removed before the message rows, so a rerun does not collide with rows an
			// earlier run left.
			final int sk = 900 + i;
			sql("DELETE FROM ASN_MSG WHERE MSG_SK = ?", sk);
			sql("DELETE FROM MSG WHERE MSG_SK = ?", sk);
			// The banner is effective from yesterday to tomorrow by the database clock, active and
			// placed on Home, so it shows on whatever day the test runs.
			sql("INSERT INTO MSG (MSG_SK, MSG_TXT, FONT_SIZE, FONT_COLOR, EFF_DT, TRMT_DT, PRIORITY, ACTIVE_IND, LOC) "
					+ "VALUES (?, ?, '2', 'red', TRUNC(SYSDATE) - 1, TRUNC(SYSDATE) + 1, 1, 'Y', 'Home')", sk, "Banner for " + users[i][0]);
			sql("INSERT INTO ASN_MSG (MSG_SK, CS_TITLE_NAME) VALUES (?, ?)", sk, users[i][1]);
		}
		for (String[] user : users)
		{
			// last holds the most recent response, which right after sign-in is the home page.
			final String home = Browser.signIn(user[0]).last.body();
			assertTrue(home.contains("Banner for " + user[0]), user[0] + ": " + home);
		}
		// p1's title differs from a1's, so a1's banner must be absent from p1's page.
		final String home = Browser.signIn("p1").last.body();
		assertFalse(home.contains("Banner for a1"), "a banner shows only to its job titles");
	}

	@Test
	void homePageOffersTheAreasOfTheUsersSuperFunctions() throws Exception
	{
		// forms, dispute resolution, WFM and administration: 1 where the README's user has the area
		final String[] links = { "=FormsCommand", "=ViewDispRslnCommand", "=ViewInboxCommand", "=ViewAdministrationPageCommand" };
		// Each entry is a user and a four-digit mask, and digit i says whether links[i] appears.
		// For example "c1 1111" expects all four links, while "wra1 0110" expects only dispute
		// resolution and the inbox.
		for (String user : new String[] { "p1 1100", "a1 1100", "c1 1111", "wra1 0110", "wqa1 0110", "wrm1 0110", "wqm1 0110" })
		{
			final String home = Browser.signIn(user.split(" ")[0]).last.body();
			for (int i = 0; i < links.length; i++)
			{
				assertEquals(user.split(" ")[1].charAt(i) == '1', home.contains(links[i]), user + links[i]);
			}
		}
	}

	/**
	 * Signing in as p2 must land on a page linking to the CAF signing command instead of the home
	 * page.
	 */
	@Test
	void participantWithAnUnsignedCafIsSentToHisCafList() throws Exception
	{
		final String page = Browser.signIn("p2").last.body();
		assertTrue(page.contains("ViewCAFForSigningCommand"), page);
	}

	@Test
	void logOutEndsTheSession() throws Exception
	{
		final Browser browser = Browser.signIn("p1");
		// The logout reply points back to the sign-in page.
		final String page = browser.get("Command=LogoutCommand");
		assertTrue(page.contains("SiteMinderLogin.htm"), page);
		// the next request has no profile and no UserID
		assertTrue(browser.get("Command=HomeCommand").contains("An error has occurred"));
	}

	@Test
	void requestWithoutCommandGetsTheDefaultPage() throws Exception
	{
		// This Browser has never signed in: the request carries a UserID but no Command, and it
		// must get the default page with status 200, not an error.
		final Browser browser = new Browser();
		assertTrue(browser.get("UserID=p1").contains("You are logged out"));
		assertEquals(200, browser.last.statusCode());
	}

	@Test
	void unknownUserIsRefused() throws Exception
	{
		// nobody is not a known user, so sign-in yields the refusal text and no welcome.
		final String page = Browser.signIn("nobody").last.body();
		assertTrue(page.contains("You are not Authorized to access this page."), page);
		assertFalse(page.contains("Welcome"));
	}

	@Test
	void sessionResetClearsTheScreenStateBeforeTheNextPage() throws Exception
	{
		// c1 has all four areas, so it can open the dispute search page in the Submitter role.
		final Browser browser = Browser.signIn("c1");
		assertTrue(browser.get("Command=SearchAppealsPageCommand&Roles=Submitter").contains("Role: Submitter"));
		// the dispute role a search page keeps stays until the screen state is cleared
		assertTrue(browser.get("Command=SearchAppealsPageCommand&Roles=Reconciler").contains("Role: Submitter"));
		// The flow lists commands separated by a colon: the session reset runs first and the home
		// page second, which is why the reply shows Welcome.
		final String page = browser.get("Command=WorkflowCommand&flow=DeleteSessionParametersCommand:HomeCommand");
		assertTrue(page.contains("Welcome"), page);
		assertTrue(browser.get("Command=SearchAppealsPageCommand&Roles=Reconciler").contains("Role: Reconciler"));
	}
}
