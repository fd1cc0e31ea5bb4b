/*
 * Runs a 3x3 sliding-tile puzzle in a Swing window: main shuffles the values 0 to 8, lays them row
 * by row into game and wires one button per cell. All state is static and shared, with game
 * holding the board (0 is the empty cell) and car mapping each value to an icon. A click first
 * calls proverka, which stores the empty cell's position in v0 and j0, then swich, which reads
 * those fields, so the two must run in that order; myPaint then redraws every button from game.
 */
import java.awt.GridLayout;
import java.awt.Panel;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.ImageIcon;
import javax.swing.JButton;
import javax.swing.JFrame;

public class Main extends JFrame{

    static int [] men = new int[9];
    static int x,y,k,v0,j0;
    static JFrame okno = new JFrame();
    static Panel panel = new Panel();
    static JButton odin = new JButton(" 1");
    static JButton dva = new JButton(" 2");
    static JButton tri = new JButton(" 3");
    static JButton chet = new JButton(" 4");
    static JButton pyt= new JButton(" 5");
    static JButton shest= new JButton(" 6");
    static JButton sem= new JButton(" 7");
    static JButton vos= new JButton(" 8");
    static JButton dev= new JButton(" 9");

    static int [] [] game = new int[3][3];
    /**
     * Indexed by tile value, with entry 0 for the empty cell; files are not loaded in name order,
     * e.g. value 8 shows k1.jpg.
     */
    static ImageIcon car[] = new ImageIcon[9];


    public static void main(String[] args){
        okno.setUndecorated(true);
        car[0] = new ImageIcon("kartinki/k9.jpg");
        car[1] = new ImageIcon("kartinki/k2.jpg");
        car[2] = new ImageIcon("kartinki/k3.jpg");
        car[3] = new ImageIcon("kartinki/k4.jpg");
        car[4] = new ImageIcon("kartinki/k5.jpg");
        car[5] = new ImageIcon("kartinki/k6.jpg");
        car[6] = new ImageIcon("kartinki/k7.jpg");
        car[7] = new ImageIcon("kartinki/k8.jpg");
        car[8] = new ImageIcon("kartinki/k1.jpg");
        okno.setBounds(200,150,665,665);
        okno.setDefaultCloseOperation(JFrame.EXIT_ON_CLOSE);
        okno.add(panel);
        // GridLayout fills row by row in the order components are added, so button n (odin is 1)
        // sits at game[(n-1)/3][(n-1)%3].
        panel.setLayout(new GridLayout(3,3));
        for (int z = 0; z<9; z++){
            men[z]=z;}
        // shuffle by swapping random neighbouring tiles; a swap of two tiles that are not the empty
        // cell flips the board's parity, so keep going until there is an even number of them, or
        // the board could not be solved
        int p = 0;
        for (int z = 0; z<100 || p%2==1; z++){
            // x ranges from 0 to 6, so x+1 stays within index 7 and the swap never leaves the
            // array.
            x=(int)(Math.random()*7);
            if (men[x]!=0 & men[x+1]!=0){p++;}
            y=men[x];
            men[x]=men[x+1];
            men[x+1]=y; }



        // k starts at 0 as a static field and walks men in order, so men[0..2] become row 0,
        // men[3..5] row 1 and men[6..8] row 2.
        for (int z = 0; z<3; z++){
            for (int h = 0; h<3; h++){
                game[z][h]=men[k];
                k++;}}

        myPaint();
        panel.add(odin);
        // Each listener passes its own fixed grid position, and the tile moves only when proverka
        // says it borders the empty cell.
        odin.addActionListener(new ActionListener() {
            public void actionPerformed (ActionEvent e) {
                boolean l = proverka(0,0);
                if (l){swich (0,0);} } });
        panel.add(dva);
        dva.addActionListener(new ActionListener() {
            public void actionPerformed (ActionEvent e) {
                boolean l = proverka(0,1);
                if (l){swich (0,1);} } });
        panel.add(tri);
        tri.addActionListener(new ActionListener() {
            public void actionPerformed (ActionEvent e) {
                boolean l = proverka(0,2);
                if (l){swich (0,2);}

            }});
        panel.add(chet);
        chet.addActionListener(new ActionListener() {
            public void actionPerformed (ActionEvent e) {
                boolean l = proverka(1,0);
                if (l){swich (1,0);} }});
        panel.add(pyt);
        pyt.addActionListener(new ActionListener() {
            public void actionPerformed (ActionEvent e) {
                boolean l = proverka(1,1);
                if (l){swich (1,1);} }});
        panel.add(shest);
        shest.addActionListener(new ActionListener() {
            public void actionPerformed (ActionEvent e) {
                boolean l = proverka(1,2);
                if (l){swich (1,2);} }});
        panel.add(sem);
        sem.addActionListener(new ActionListener() {
            public void actionPerformed (ActionEvent e) {
                boolean l = proverka(2,0);
                if (l){swich (2,0);} }});
        panel.add(vos);
        vos.addActionListener(new ActionListener() {
            public void actionPerformed (ActionEvent e) {
                boolean l = proverka(2,1);
                if (l){swich (2,1);} }});
        panel.add(dev);
        dev.addActionListener(new ActionListener() {
            public void actionPerformed (ActionEvent e) {
                boolean l = proverka(2,2);
                if (l){swich (2,2);} }});
        okno.setVisible(true);
    }

    // finds the empty cell and checks whether (v, j) lies next to it in a row or column
    public static boolean proverka(int v, int j) {

        for (int z = 0; z < 3; z++) {
            for (int h = 0; h < 3; h++) {
                if (game[z][h] == 0) {
                    v0 = z;
                    j0 = h;}}}

        // & binds tighter than |, so this is (same row and columns at most 1 apart) or (same
        // column and rows at most 1 apart), and diagonals fail. Example: empty at (1,1), clicking
        // (0,1) gives true and clicking (0,0) false. Clicking the empty cell itself also gives
        // true, and swich then swaps it with itself.
        return v==v0 & Math.abs(j-j0)<2 | j==j0 & Math.abs(v-v0)<2;}

    /**
     * Relies on v0 and j0 from the proverka call just before; the clicked value goes into the
     * empty position and 0 into the clicked one.
     */
    public static void swich(int m,int u){

        int c = game[m][u];
        game[m][u] = game[v0][j0];
        game[v0][j0] = c;
        myPaint();
        // Writes the clicked row to standard output with no separator.
        System.out.print(m);}

    public static void myPaint (){
        // Each button shows car indexed by its cell's value, with the empty cell at car[0].
        if (game[0][0]==0) {odin.setIcon(car[0]);}else {odin.setIcon(car[game[0][0]]);}
        if (game[0][1]==0) {dva.setIcon(car[0]);} else {dva.setIcon(car[game[0][1]]);}
        if (game[0][2]==0) {tri.setIcon(car[0]);} else {tri.setIcon(car[game[0][2]]);}
        if (game[1][0]==0) {chet.setIcon(car[0]);} else {chet.setIcon(car[game[1][0]]);}
        if (game[1][1]==0) {pyt.setIcon(car[0]);} else {pyt.setIcon(car[game[1][1]]);}
        if (game[1][2]==0) {shest.setIcon(car[0]);} else {shest.setIcon(car[game[1][2]]);}
        if (game[2][0]==0) {sem.setIcon(car[0]);} else {sem.setIcon(car[game[2][0]]);}
        if (game[2][1]==0) {vos.setIcon(car[0]);} else {vos.setIcon(car[game[2][1]]);}
        if (game[2][2]==0) {dev.setIcon(car[0]);} else {dev.setIcon(car[game[2][2]]);}}
}
