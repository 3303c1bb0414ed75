/*
 * Reads the shipped HSQLDB database through one shared `HypersonicLoader` and checks several
 * things. These are single rows, marker substitution, examples, decompositions and searches. It
 * also checks the data-provider chain that filters, orders and wraps rows into a deck. A last test
 * builds fresh launchers under the `table.type` and `lf` system properties and loads
 * `HypersonicLoader` again in their class loaders. It checks that the light text tables give the
 * same rows, examples and decompositions as the shared loader.
 */
package ixteVel.Server;

import static org.junit.Assert.*;

import java.util.List;
import java.util.Map;

import org.junit.Test;

import ixteVel.Client.Launcher;
import ixteVel.Client.TestApp;
import ixteVel.Server.dataProvider.AscendingOrderDataProvider;
import ixteVel.Server.dataProvider.DescendingOrderDataProvider;
import ixteVel.Server.dataProvider.LearningStrategyDecorator;
import ixteVel.Server.dataProvider.RadicalDataProvider;
import ixteVel.Server.dataProvider.TwentyFourStrokesDataProvider;

/**
 * The shipped database read through HypersonicLoader and the data providers, joined as the
 * program joins them.
 */
public class HypersonicLoaderTest
{
    /**
     * Static and shared by every test, all of which only read from it.
     */
    static HypersonicLoader loader = new HypersonicLoader(Launcher.HSQLDB_URL, "SA", "");

    @Test
    public void aRowHasItsMarkersReplacedByCharacters()
    {
        Map<String, String> row = loader.getRow("23");
        assertEquals("\u5988", row.get(IMapProvider.SIMPLIFIED_CHARACTER_KEY));
        assertEquals("Mother", row.get(IMapProvider.MEANING_KEY));
        assertEquals("The woman \u5973 gives the meaning and the horse \u99ac the sound ma.",
                row.get(IMapProvider.COMMENTARY_KEY));
        assertEquals(IMapProvider.NOT_RADICAL, row.get(IMapProvider.RADICAL_KEY));
        assertTrue(loader.isRadical("10"));
        // A serial number with no row gives an empty map, not null.
        assertTrue(loader.getRow("99").isEmpty());
        // Only `<digits>` is a marker: the bare `>` and `<` of the comparisons stay, and `<2>`
        // becomes the character of row 2.
        assertEquals("1 > 0, 0 < 1 and \u4e8c", loader.insertCharacterInText("1 > 0, 0 < 1 and <2>"));
        assertEquals("\u4e8c < 3", loader.insertCharacterInText("<2> < 3"));
    }

    @Test
    public void aFilteredDeckKeepsToItsRangeInItsOrder()
    {
        RadicalDataProvider radicals = new RadicalDataProvider(loader, 5, 15);
        // Only radicals in the range 5 to 15 remain, both ends included. Serials 6, 11 and 12 are
        // dropped because they are not radicals.
        assertEquals(List.of("5", "7", "8", "9", "10", "13", "14", "15"), radicals.getSerialNumbers());
        LearningStrategyDecorator deck = new LearningStrategyDecorator(new DescendingOrderDataProvider(radicals),
                true, false);
        // The descending provider puts the deck's first card at 15, the top of the range.
        assertEquals("15", deck.getCurrentSerialNumber());
        // With these flags the wrapped deck shows the question mark in place of the meaning.
        assertEquals(LearningStrategyDecorator.QUESTION_MARK, deck.getCurrentData().get(IMapProvider.MEANING_KEY));
        assertEquals("14", deck.getNextData().get(IMapProvider.SERIAL_NUMBER_KEY));

        deck.getFirstData();
        // At the first card there is no previous card: the call gives null and the deck stays on
        // 15.
        assertNull(deck.getPreviousData());
        assertTrue(deck.isFirst());
        assertEquals("15", deck.getCurrentSerialNumber());

        LearningStrategyDecorator empty = new LearningStrategyDecorator(
                new AscendingOrderDataProvider(new TwentyFourStrokesDataProvider(loader)), true, false);
        // A provider with no rows gives null for both the first and the last card.
        assertNull(empty.getFirstData());
        assertNull(empty.getLastData());
    }

    @Test
    public void examplesAndDecompositions()
    {
        List<List<String>> examples = loader.getExamples("22");
        assertEquals(3, examples.size());
        assertEquals(List.of("\u4f60\u597d", "hello"), examples.get(0));
        assertTrue(loader.getExamples("2").isEmpty());
        // Decomposition keeps repeats and order: radical 7 appears four times around 18.
        assertEquals(List.of("7", "7", "18", "7", "7"), loader.getDecompositionRadicals("34"));
        assertEquals(List.of("21", "5", "8"), loader.getDecompositionRadicals("32"));
    }

    @Test
    public void meaningCommentaryAndTipSearches()
    {
        assertEquals(List.of("14"), loader.searchMeaning("WATER"));
        assertEquals(List.of("28"), loader.searchCommentary("trophy"));
        assertEquals(List.of("29"), loader.searchTip("bright"));
        // An apostrophe in the search text gives an empty list, not an exception.
        assertEquals(List.of(), loader.searchMeaning("it's"));
    }

    /** The class loader of a fresh Launcher that read these table.type and lf properties. */
    private static ClassLoader launcher(String tableType, String lf) throws Exception
    {
        // Read by the launcher that `freshLauncher` builds, which picks its database tables from
        // them.
        System.setProperty("table.type", tableType);
        System.setProperty("lf", lf);
        try
        {
            return TestApp.freshLauncher();
        }
        finally
        {
            // Cleared in `finally`, even when the launcher fails, so later tests see no table
            // setting.
            System.clearProperty("table.type");
            System.clearProperty("lf");
        }
    }

    @Test
    public void theTextTablesHoldTheSameRows() throws Exception
    {
        // With "T" and "F" the table name resolves to the full text table.
        assertEquals("DICO_TEXT_FULL", launcher("T", "F").loadClass(HypersonicLoader.class.getName())
                .getField("dicoTableName").get(null));
        ClassLoader textTables = launcher("T", "L");
        // Loading and initializing the driver class in the fresh loader registers it with
        // `DriverManager` for that loader.
        Class.forName("org.hsqldb.jdbc.JDBCDriver", true, textTables);
        // This `Class` comes from another loader, so it cannot be cast to this test's
        // `HypersonicLoader`. Its members are reached by reflection.
        Class<?> loaderClass = textTables.loadClass(HypersonicLoader.class.getName());
        assertEquals("DICO_TEXT_LIGHT", loaderClass.getField("dicoTableName").get(null));
        Object textLoader = loaderClass.getConstructor(String.class, String.class, String.class)
                .newInstance(Launcher.HSQLDB_URL, "SA", "");
        // The light text tables must return the same rows as the shared loader's default tables,
        // compared with `equals`.
        assertEquals(loader.getRows(""), loaderClass.getMethod("getRows", String.class).invoke(textLoader, ""));
        assertEquals(loader.getExamples("22"), loaderClass.getMethod("getExamples", String.class).invoke(textLoader, "22"));
        assertEquals(loader.getDecompositionRadicals("34"),
                loaderClass.getMethod("getDecompositionRadicals", String.class).invoke(textLoader, "34"));
    }
}
