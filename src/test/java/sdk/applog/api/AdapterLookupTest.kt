/*
 * Checks AdapterLookup.find: it returns null for a blank, unknown or non-Adapter class name, and
 * the same instance every time for an Adapter class.
 */
package sdk.applog.api

import org.junit.Assert.assertNull
import org.junit.Assert.assertSame
import org.junit.Assert.assertTrue
import org.junit.Test

class AdapterLookupTest {
    class Sample : Adapter

    @Test
    fun findsAdaptersByClassNameOnly() {
        assertNull(AdapterLookup.find(""))
        assertNull(AdapterLookup.find("java.lang.String"))
        assertNull(AdapterLookup.find("no.such.Adapter"))
        val found = AdapterLookup.find(Sample::class.java.name)
        assertTrue(found is Sample)
        assertSame(found, AdapterLookup.find(Sample::class.java.name))
    }
}
