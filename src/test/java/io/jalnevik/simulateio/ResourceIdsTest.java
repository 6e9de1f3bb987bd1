/*
 * Checks that four ResourceIds constants equal the generated R.id values, so code that reaches
 * views through ResourceIds gets the same ids the layouts assign.
 */
package io.jalnevik.simulateio;

import static org.junit.Assert.assertEquals;

import app.resource.ResourceIds;

import org.junit.Test;

public class ResourceIdsTest {

    @Test
    public void viewIdsKeepTheValuesTheCodeUses() {
        assertEquals(ResourceIds.ALT, R.id.ALT);
        assertEquals(ResourceIds.vm_list, R.id.vm_list);
        assertEquals(ResourceIds.design_bottom_sheet, R.id.design_bottom_sheet);
        assertEquals(ResourceIds.zero_corner_chip, R.id.zero_corner_chip);
    }
}
