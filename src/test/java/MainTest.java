/*
 * Tests a 3x3 sliding-tile game through the static Swing state of Main, where 0 in Main.game marks
 * the empty cell. start launches the game once and arranges the nine buttons in a grid that
 * matches Main.game, so buttons[r][c] should show car[game[r][c]]. One test checks the window and
 * the shuffled board. One reloads Main repeatedly to check that every shuffle can be solved. One
 * clicks buttons to check sliding. All tests share and change the same static fields.
 */
import static org.junit.jupiter.api.Assertions.assertArrayEquals;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertSame;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.lang.reflect.AccessibleObject;
import java.lang.reflect.Field;
import java.net.URL;
import java.net.URLClassLoader;
import java.util.Arrays;

import javax.swing.JButton;
import javax.swing.JFrame;

import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;

// Needs a display: run under xvfb-run -a where there is none. Main.main runs once, since its counter k is never reset.
public class MainTest {

    /**
     * Row-major, so buttons[r][c] is the cell game[r][c].
     */
    static JButton[][] buttons;

    @BeforeAll
    static void start() {
        Main.main(new String[0]);
        buttons = new JButton[][] {
            {Main.odin, Main.dva, Main.tri}, {Main.chet, Main.pyt, Main.shest}, {Main.sem, Main.vos, Main.dev}};
    }

    @Test
    void startShowsShuffledBoardWithPictures() {
        assertTrue(Main.okno.isShowing());
        assertTrue(Main.okno.isUndecorated());
        assertEquals(665, Main.okno.getWidth());
        assertEquals(665, Main.okno.getHeight());
        // Sorting the nine cells must give exactly 0 to 8, so the board holds each tile once and
        // one empty cell.
        int[] tiles = Arrays.stream(Main.game).flatMapToInt(Arrays::stream).sorted().toArray();
        assertArrayEquals(new int[] {0, 1, 2, 3, 4, 5, 6, 7, 8}, tiles);
        for (int r = 0; r < 3; r++) {
            for (int c = 0; c < 3; c++) {
                assertSame(Main.car[Main.game[r][c]], buttons[r][c].getIcon());
            }
        }
        for (int n = 0; n < 9; n++) {
            assertTrue(Main.car[n].getIconWidth() > 0, "picture for tile " + n + " did not load");
        }
    }

    @Test
    void everyStartCanBeSolved() throws Exception {
        // A loader with a null parent finds Main only at this location, so each run starts with
        // fresh statics.
        URL classes = Main.class.getProtectionDomain().getCodeSource().getLocation();
        for (int run = 0; run < 20; run++) {
            // a fresh copy of Main per start, since main runs only once per class
            try (URLClassLoader loader = new URLClassLoader(new URL[] {classes}, null)) {
                Class<?> main = loader.loadClass("Main");
                main.getMethod("main", String[].class).invoke(null, (Object) new String[0]);
                Field okno = main.getDeclaredField("okno"), game = main.getDeclaredField("game");
                AccessibleObject.setAccessible(new Field[] {okno, game}, true);
                ((JFrame) okno.get(null)).dispose();
                int[] tiles = Arrays.stream((int[][]) game.get(null)).flatMapToInt(Arrays::stream)
                    .filter(t -> t != 0).toArray();
                // On a 3-wide board, a position is solvable only when the inverted pairs among the
                // eight tiles are even; for example, 2,1,3,4,5,6,7,8 has one and cannot be solved.
                int inversions = 0;
                for (int a = 0; a < 8; a++) {
                    for (int b = a + 1; b < 8; b++) {
                        if (tiles[a] > tiles[b]) inversions++;
                    }
                }
                assertEquals(0, inversions % 2, "unsolvable board " + Arrays.toString(tiles));
            }
        }
    }

    @Test
    void clickSlidesOnlyANeighbourOfTheEmptyCell() {
        // The empty cell sits in the centre, so it has four neighbours.
        Main.game = new int[][] {{1, 2, 3}, {4, 0, 5}, {6, 7, 8}};
        Main.dva.doClick();   // above the empty cell, same column
        assertArrayEquals(new int[][] {{1, 0, 3}, {4, 2, 5}, {6, 7, 8}}, Main.game);
        assertSame(Main.car[0], Main.dva.getIcon());
        assertSame(Main.car[2], Main.pyt.getIcon());
        Main.odin.doClick();  // left of the empty cell, same row
        assertArrayEquals(new int[][] {{0, 1, 3}, {4, 2, 5}, {6, 7, 8}}, Main.game);
        assertSame(Main.car[0], Main.odin.getIcon());
        assertSame(Main.car[1], Main.dva.getIcon());
        Main.pyt.doClick();   // diagonal to the empty cell
        // The board is unchanged, so a diagonal click is ignored.
        assertArrayEquals(new int[][] {{0, 1, 3}, {4, 2, 5}, {6, 7, 8}}, Main.game);
    }
}
