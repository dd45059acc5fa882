/*
 * Tests AdParser.parseAdList, which splits a reply's adverts into direct adverts and mediation
 * entries, and PlatformMapper's lookup from platform name to id.
 */
package app.ads.dsp

import com.ipd.dsp.Dsp
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class AdParserTest {
    /**
     * Entries with an id are direct adverts and entries with a source are mediation entries. The
     * ks entry has no slot_id.
     */
    private val adverts = """[{"id":"a1","price":5},{"source":"csj","slot_id":"s1"},{"source":"ks"},{"id":"a2"}]"""

    @Test
    fun splitsDirectAndMediationAdvertsAndKeepsTheRequestIds() {
        Dsp.appId = "global"
        // The app id argument is empty, and the expected values show that Dsp.appId ("global") is
        // used for it.
        val pair = AdParser.parseAdList("""{"trade_id":"t9","sign":"x","adverts":$adverts}""", "", "pos1", AdType.BANNER)
        assertEquals(listOf("a1", "a2"), pair.first.map { it.adId })
        assertEquals(listOf("global", "pos1", "Banner", "t9", "5"), pair.first[0].let { listOf(it.b, it.c, it.d, it.e, "${it.price}") })
        // the entry of source "ks" names no slot and is skipped
        assertEquals(listOf("csj" to "s1"), pair.second.map { it.source to it.slotId })
    }

    @Test
    fun anUnsignedReplyKeepsNoDirectAdvertAndBadJsonGivesEmptyLists() {
        // Without a sign field, no direct advert is kept, even though the adverts are the same.
        assertEquals(0, AdParser.parseAdList("""{"trade_id":"t9","adverts":$adverts}""", "app", "pos1", AdType.BANNER).first.size)
        // A reply that does not parse gives two empty lists and does not throw.
        val bad = AdParser.parseAdList("{adverts:", "app", "pos1", AdType.BANNER)
        assertEquals(0, bad.first.size + bad.second.size)
    }

    @Test
    fun platformNamesMapToTheirIds() {
        assertEquals(PlatformId.CSJ, PlatformMapper.toPlatformId("csj"))
        // The lookup is case-sensitive, and null maps to NONE without an error.
        assertEquals(PlatformId.NONE, PlatformMapper.toPlatformId("CSJ"))
        assertEquals(PlatformId.NONE, PlatformMapper.toPlatformId(null))
    }
}
