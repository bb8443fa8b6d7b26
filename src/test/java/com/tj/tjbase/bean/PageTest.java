/*
 * Checks Page's counting from Page.FIRST_PAGE: nextPage steps up, rollBackPage undoes a failed
 * load, and setFirstPage resets for a refresh. Two nextPage calls reach 2, a rollback gives 1, and
 * the next call gives 2 again. A rollback right after a reset stays at the first page.
 */
package com.tj.tjbase.bean;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** Page as the hand-made list screens use it: refresh, load more, roll back a failed load. */
@RunWith(RobolectricTestRunner.class)
public class PageTest {

    @Test
    public void failedLoadsRollBackButNeverBelowTheFirstPage() {
        Page page = new Page();
        assertTrue(page.isFirstPage());
        assertEquals(Page.DEFAULT_PAGE_SIZE, page.getPageSize());

        page.nextPage();
        page.nextPage();
        assertEquals(2, page.getPageNo());
        page.rollBackPage(); // page 2 failed: the next load asks page 2 again
        assertEquals(1, page.getPageNo());
        page.nextPage();
        assertEquals(2, page.getPageNo());

        page.setFirstPage(); // refresh
        // Rolling back at the first page is clamped: pageNo stays at FIRST_PAGE rather than going
        // below it.
        page.rollBackPage(); // a failed refresh
        assertTrue(page.isFirstPage());
        assertEquals(Page.FIRST_PAGE, page.getPageNo());
        page.nextPage();
        assertFalse(page.isFirstPage());
    }
}
