/*
 * Feeds PcWorldRssParser small RSS 2.0 feeds built in memory and checks three things: which items
 * it keeps, the title it builds from an item's title and date, and the image it takes from the
 * enclosure. Each test switches the default time zone to Asia/Taipei and restores it afterwards,
 * so the results do not depend on the machine running them.
 */
package com.evnemex.util.rss;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.io.ByteArrayInputStream;
import java.nio.charset.StandardCharsets;
import java.util.List;
import java.util.TimeZone;

@RunWith(RobolectricTestRunner.class)
public class PcWorldRssParserTest {

    /**
     * Holds the previous default zone so tearDown can put it back for the other tests.
     */
    private TimeZone zone;

    @Before
    public void setUp() {
        zone = TimeZone.getDefault();
        // Midnight GMT is 08:00 in Taipei on the same day, so Tue, 15 Dec 2026 00:00:00 GMT is
        // expected as 2026/12/15.
        TimeZone.setDefault(TimeZone.getTimeZone("Asia/Taipei"));
    }

    @After
    public void tearDown() {
        TimeZone.setDefault(zone);
    }

    /**
     * Places the items after a channel title, link and pubDate, so the parser must tell channel
     * fields from item fields.
     */
    private static List<RssItem> parse(int isImage, String items) throws Exception {
        String feed = "<rss version=\"2.0\"><channel><title>頻道</title><link>https://news.example/</link>"
                + "<pubDate>Wed, 16 Dec 2026 00:00:00 GMT</pubDate>" + items + "</channel></rss>";
        return new PcWorldRssParser(isImage).parse(new ByteArrayInputStream(feed.getBytes(StandardCharsets.UTF_8)));
    }

    /**
     * Each link ends with the title's length, which keeps the links apart in every test here; a
     * null image leaves out the enclosure.
     */
    private static String item(String title, String date, String image) {
        return "<item><title>" + title + "</title><link>https://news.example/" + title.length() + "</link><pubDate>"
                + date + "</pubDate>" + (image == null ? "" : "<enclosure url=\"" + image + "\" type=\"image/png\"/>")
                + "</item>";
    }

    @Test
    public void theNewsFeedsKeepOnlyItemsWithAnImage() throws Exception {
        // In this mode the item without an enclosure is dropped.
        List<RssItem> items = parse(ProjObj_Rss.URL_EQ_ISIMAGE,
                item("有圖", "Tue, 15 Dec 2026 00:00:00 GMT", "https://news.example/a.png")
                        + item("沒有圖片", "Wed, 16 Dec 2026 00:00:00 GMT", null));
        assertEquals(1, items.size());
        // The title gains "-" and the date as yyyy/MM/dd.
        assertEquals("有圖-2026/12/15", items.get(0).getTitle());
        assertEquals("https://news.example/a.png", items.get(0).getImage());
    }

    @Test
    public void anOptionalImageAfterTheDateStaysWithItsItem() throws Exception {
        String date = "<pubDate>Tue, 15 Dec 2026 00:00:00 GMT</pubDate>";
        // With mode 2, an item without an image is kept, and an enclosure written after pubDate
        // stays with its own item.
        List<RssItem> items = parse(2, "<item><title>有圖</title><link>https://news.example/a</link>" + date
                + "<enclosure url=\"https://news.example/a.png\" type=\"image/png\"/></item>"
                + "<item><title>沒有圖片</title><link>https://news.example/b</link>" + date + "</item>");
        assertEquals(2, items.size());
        assertEquals("https://news.example/a.png", items.get(0).getImage());
        // The first item's image must not carry over to the next item.
        assertNull(items.get(1).getImage());
    }

    @Test
    public void overlongTitlesAreDroppedAndOtherDatesKeptAsWritten() throws Exception {
        // A string of 100 identical characters, made by filling a char array and replacing its
        // zeros.
        String hundred = new String(new char[100]).replace('\0', '颱');
        String image = "https://news.example/a.png";
        // The 101-character title is dropped, while the 100-character one and the short one are
        // kept.
        List<RssItem> items = parse(ProjObj_Rss.URL_EQ_ISIMAGE, item(hundred + "風", "Tue, 15 Dec 2026 00:00:00 GMT", image)
                + item(hundred, "Tue, 15 Dec 2026 00:00:00 GMT", image)
                + item("停班", "2026-12-15 08:00", image));
        assertEquals(2, items.size());
        assertEquals(hundred + "-2026/12/15", items.get(0).getTitle());
        // A date not in RSS form is appended to the title just as written.
        assertEquals("停班-2026-12-15 08:00", items.get(1).getTitle());
    }
}
