/*
 * Checks that the default schema catalog is the one registered as snapchatads, that names match in
 * any casing, and its entry and attribute-name counts. It also checks that an unregistered name
 * yields an empty catalog whose lookups return null instead of throwing.
 */
package MelnoLin;

import static org.junit.jupiter.api.Assertions.*;

import org.junit.jupiter.api.Test;

class SchemaCatalogTest {
    @Test
    void looksUpTheSnapchatAdsCatalogInAnyCasing() throws Exception {
        SchemaCatalog catalog = SchemaCatalog.getDefault();
        assertSame(catalog.getEntries(), SchemaCatalog.forName("snapchatads").getEntries());
        assertTrue(catalog.getAttribute("campaigns.RSD").contains("title=\"Campaigns\""));
        assertEquals(35, catalog.getEntries().size());
        assertEquals(49, catalog.getAttributeNames().length);
        assertTrue(SchemaCatalog.isRegistered("SNAPCHATADS"));
        assertFalse(SchemaCatalog.isRegistered("Other"));
        SchemaCatalog other = SchemaCatalog.forName("Other");
        assertEquals(0, other.getEntries().size());
        assertNull(other.getAttribute("Campaigns.rsd"));
    }
}
