import static org.junit.jupiter.api.Assertions.assertArrayEquals;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertSame;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.util.Arrays;

import javax.swing.JButton;

import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;

// Needs a display: run under xvfb-run -a where there is none. Main.main runs once, since its counter k is never reset.
public class MainTest {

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
    void clickSlidesOnlyANeighbourOfTheEmptyCell() {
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
        assertArrayEquals(new int[][] {{0, 1, 3}, {4, 2, 5}, {6, 7, 8}}, Main.game);
    }
}
