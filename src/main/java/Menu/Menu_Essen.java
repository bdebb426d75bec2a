/*
 * Builds a Swing window where the user picks three flags, a fault count f, a forwarder group size
 * and a number of simulation runs, then starts a simulation carried out by TEST_SYSTEMDECLARATION.
 * One shared listener is attached to the buttons, combo boxes and checkboxes, and it starts a new
 * thread for every event. Only button events act: the end button exits the program, and the start
 * button copies the selections into CONFIG, rejects f >= group size, creates a fresh test object
 * and hands it this menu. The public setText, cntProgressBar and resetProgressBar methods update
 * the text area and the progress bar.
 */
package Menu;

import java.awt.BorderLayout;
import java.awt.Dimension;
import java.awt.Rectangle;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.util.Vector;

import javax.swing.BoxLayout;
import javax.swing.Icon;
import javax.swing.ImageIcon;
import javax.swing.JButton;
import javax.swing.JCheckBox;
import javax.swing.JComboBox;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JMenu;
import javax.swing.JMenuBar;
import javax.swing.JPanel;
import javax.swing.JProgressBar;
import javax.swing.JScrollPane;
import javax.swing.JTextArea;
import javax.swing.JTextField;

import papa.class_text.uni.de.TEST_SYSTEMDECLARATION;
import papa.config_package.CONFIG;

public class Menu_Essen {

    TEST_SYSTEMDECLARATION simInj;
    /**
     * Current progress value; resetProgressBar sets it to 0 and cntProgressBar adds one per call.
     */
    int iCNT;
    /**
     * Starts at 100 as the first progress bar maximum; each start replaces it first with the
     * parsed run choice and then with the value returned by setConfiguration.
     */
    int simRunsMax;
    JTextArea textField;

    JTextField textFieldInfos;

    JScrollPane scrollPane;
    Icon warnIcon;
    JButton button, buttonEnd;
    JCheckBox jBoxA1, jBoxA2, jBoxA3;

    JPanel simulationRuns;

    /**
     * The entries must keep the formats that StringToNum parses: "10^n Runs" or "oo" for runs,
     * "f=n" for faults, plain digits for forwarders.
     */
    Vector<String> simruns, faults, forwarder;
    JComboBox<String> combo, faultCombo, forwarderCombo;
    ActionListener printListener;
    JPanel simuList, faultlist, forwList;
    JLabel simRunsLabel, faultLabel, forwLabel;

    JPanel panelBox, TextFieldPanel;
    JMenuBar menuBar;
    JMenu menu;
    JProgressBar progressBar;
    Rectangle progressRect;

    JFrame frame;

    public void setText(String text) {
        textField.setText(text);
    }

    /**
     * getBounds gives the bar's position in its parent, but paintImmediately expects the
     * component's own coordinates, so x and y are set to 0 to cover the whole bar. Painting
     * synchronously shows progress at once instead of waiting for a queued repaint.
     */
    public void cntProgressBar() {
        iCNT++;
        progressBar.setValue(iCNT);
        progressRect = progressBar.getBounds();
        progressRect.x = 0;
        progressRect.y = 0;

        progressBar.paintImmediately(progressRect);

    }

    public void resetProgressBar() {
        iCNT = 0;
        progressBar.setValue(iCNT);
        progressRect = progressBar.getBounds();
        progressRect.x = 0;
        progressRect.y = 0;

        progressBar.paintImmediately(progressRect);

    }

    /**
     * Picks a parse by content: "f=3" becomes 3 and is also stored in CONFIG.N_FAULTS, "10^4 Runs"
     * becomes the exponent 4, "oo" becomes its list index 13, and any other text is parsed as a
     * number and stored in CONFIG.N_FORWARDER. The run entries contain no "f", so they never reach
     * the fault branch. Text outside these formats makes parseUnsignedInt throw
     * NumberFormatException.
     */
    private int StringToNum(String item) {
        int result = 0;
        // "f=1"
        if (item.contains( "f")) {
            // Skips the two-character "f=" prefix, so "f=12" yields 12.
            result = Integer.parseUnsignedInt(item.substring(2, item.length()));
            CONFIG.N_FAULTS.setValue(result);
        } else {
            // "10^1 Runs"
            if (item.contains("^")) {
                // Takes the text between "10^" and the space before "Runs": for "10^10 Runs",
                // indexOf("Runs") is 6 and substring(3, 5) is "10".
                result = Integer.parseUnsignedInt(item.substring(3,item.indexOf("Runs")-1));
            } else if (item.equals("oo")) {
                // offener Lauf bis zur ersten Verletzung von IC1/IC2
                result = simruns.indexOf(item);
            } else
            {
                // Fallback for the forwarder entries, which are plain digits such as "7".
                result =  Integer.parseUnsignedInt(item);
                CONFIG.N_FORWARDER.setValue(result);
            }
        }
        return result;
    }
    public Menu_Essen() {
        // Keeps a reference to this menu so the anonymous thread can lock on it and pass it to
        // startSimulation.
        Menu_Essen objMenu = this;
        simRunsMax = 100;
        textFieldInfos = new JTextField();

        textField = new JTextArea();
        textField.setText("Anzeige: Trace && final Agreement.");
        warnIcon = new ImageIcon("unbekannt.gif");
        button = new JButton("starte Simulation");
        buttonEnd = new JButton("beende Simulation");
        button.setIcon(new ImageIcon("unbekannt.png"));

        // Every event from a combo box, checkbox or button starts its own thread. The work stays
        // off the Swing event thread, so the window keeps responding during a long simulation.
        printListener = new ActionListener() {
            public void actionPerformed(ActionEvent event) {
                Thread thread = new Thread() {
                    public void run() {
                        // only button presses start or end the simulation
                        boolean flagIsSet = false;
                        String strSim = "";
                        Object obj = event.getSource();
                        int fFaults, fForw;
                        fFaults = 0;
                        fForw = 0;
                        // Combo and checkbox events also reach this code; in their threads this
                        // test fails and the thread ends without doing anything.
                        if (obj instanceof JButton) {

                            strSim = event.getActionCommand();
                            // A JButton's action command defaults to its label, so the end button
                            // is recognized by its text "beende Simulation".
                            if (strSim.contains("beende Simulation")) {
                                System.exit(0);
                            } else synchronized (objMenu) {
                                // one simulation at a time: a further start waits here until the running one has ended
                                // get Actions and set them in CONFIG
                                flagIsSet = jBoxA1.isSelected();
                                // Each checkbox becomes 1 or 0 in CONFIG when the simulation
                                // starts, not when it is clicked.
                                CONFIG.SOURCE_PERMANENT_FAULT.setValue(flagIsSet ? 1 : 0);
                                flagIsSet = jBoxA2.isSelected();
                                CONFIG.ONE_MSG_RECEIVER_IN_GP_ONE.setValue(flagIsSet ? 1 : 0);
                                flagIsSet = jBoxA3.isSelected();
                                CONFIG.DEBUG_TRACE_ON.setValue(flagIsSet ? 1 : 0);

                                strSim = (String) combo.getSelectedItem();
                                // The value here is the exponent, or 13 for "oo", not a run count;
                                // setConfiguration receives it later and its result becomes the
                                // real maximum.
                                simRunsMax = StringToNum(strSim);
                                strSim = (String) faultCombo.getSelectedItem();
                                fFaults = StringToNum(strSim);
                                strSim = (String) forwarderCombo.getSelectedItem();
                                fForw = StringToNum(strSim);
                                // For example, f=3 with three forwarders is rejected, while f=2
                                // with three forwarders runs. Both values are already in CONFIG at
                                // this point, because StringToNum stores them while parsing.
                                if (fFaults >=fForw){
                                    textField.setText("Ungültige Eingabe.\n Es macht wenig Sinn f >= |ForwG| zu prüfen!");
                                }
                                else {
                                    resetProgressBar();
                                    simInj = null;
                                    try {
                                        while (simInj != null) {
                                            Thread.sleep(100);
                                        }
                                    } catch (InterruptedException e1) {
                                        e1.printStackTrace();
                                    } finally {
                                        // create the Testobject for the simulation
                                        simInj = new TEST_SYSTEMDECLARATION();
                                    }

                                    // set Config for the GU-selection.
                                    simRunsMax = simInj.setConfiguration(simRunsMax);

                                    // save Simuruns to make progressBar
                                    progressBar.setMaximum(simRunsMax);
                                    // Start the simuation-thread
                                    String info = "f = " + CONFIG.N_FAULTS.Value() + ", " + "|ForwG| = " + CONFIG.N_FORWARDER.Value() + ", " + "MAX SIM = " + simInj.getSimRuns();
                                    // Shows the values read back from CONFIG and the run count
                                    // reported by the new test object, so the summary matches what
                                    // the simulation received.
                                    textFieldInfos.setText(info);
                                    // The call runs while the lock on the menu is held, so the
                                    // lock is kept for as long as startSimulation runs.
                                    simInj.startSimulation( objMenu);
                                }
                            }
                        }
                    }
                };
                thread.start();
            }

        };

        jBoxA1 = new JCheckBox("SOURCE IS FAULTY", false);
        jBoxA1.setToolTipText("Infos: ...");

        jBoxA2 = new JCheckBox("BasisG RX", false);
        jBoxA2.setToolTipText("Infos: ...");
        jBoxA3 = new JCheckBox("DEBUG_TRACE_ON", false);
        jBoxA3.setToolTipText("Infos: ...");

        // Create a combo box with the number of simulation runs
        simulationRuns = new JPanel();
        simulationRuns.setLayout(new BoxLayout(simulationRuns, BoxLayout.Y_AXIS));
        simulationRuns.setSize(new Dimension(50, 50));

        // The "oo" entry is last, at index 13; StringToNum returns that index for it.
        simruns = new Vector<>();
        simruns.add("10^0 Runs");
        simruns.add("10^1 Runs");
        simruns.add("10^2 Runs");
        simruns.add("10^3 Runs");
        simruns.add("10^4 Runs");
        simruns.add("10^5 Runs");
        simruns.add("10^6 Runs");
        simruns.add("10^7 Runs");
        simruns.add("10^8 Runs");
        simruns.add("10^9 Runs");
        simruns.add("10^10 Runs");
        simruns.add("10^11 Runs");
        simruns.add("10^12 Runs");
        simruns.add("oo");

        // Choosing an item also fires the shared listener, but that thread ends at once because
        // the source is not a button.
        combo = new JComboBox<>(simruns);
        combo.addActionListener(printListener);
        combo.setPreferredSize(new Dimension(30, 30));

        JPanel simuList = new JPanel();
        simuList.setLayout(new BorderLayout());
        // Create a combo box with a faults (f)
        faults = new Vector<>();
        // The labels keep the "f=" prefix because StringToNum tells fault entries apart by the
        // letter "f" and reads the number from index 2.
        faults.add("f=1");
        faults.add("f=2");
        faults.add("f=3");
        faults.add("f=4");
        faults.add("f=5");
        faults.add("f=6");
        faults.add("f=7");
        faults.add("f=8");
        faults.add("f=9");
        faults.add("f=10");
        faults.add("f=11");
        faults.add("f=12");
        faults.add("f=13");
        faults.add("f=14");


        faultCombo = new JComboBox<>(faults);
        faultCombo.addActionListener(printListener);
        faultCombo.setPreferredSize(new Dimension(30, 30));

        JPanel faultlist = new JPanel();
        faultlist.setLayout(new BoxLayout(faultlist, BoxLayout.Y_AXIS));
        faultLabel = new JLabel(warnIcon);
        faultLabel.setText("Anzahl der zu tolerierenden Fehler f");

        faultlist.add(faultLabel);
        faultlist.add(faultCombo);
        // Create a combo box with the number of nodes in the forwarder group
        forwarder = new Vector<>();
        // Entries 1 to 54 are plain numbers, so StringToNum handles them in its fallback branch
        // and stores them as the forwarder group size.
        forwarder.add("1");
        forwarder.add("2");
        forwarder.add("3");
        forwarder.add("4");
        forwarder.add("5");
        forwarder.add("6");
        forwarder.add("7");
        forwarder.add("8");
        forwarder.add("9");
        forwarder.add("10");
        forwarder.add("11");
        forwarder.add("12");
        forwarder.add("13");
        forwarder.add("14");
        forwarder.add("15");
        forwarder.add("16");
        forwarder.add("17");
        forwarder.add("18");
        forwarder.add("19");
        forwarder.add("20");
        forwarder.add("21");
        forwarder.add("22");
        forwarder.add("23");
        forwarder.add("24");
        forwarder.add("25");
        forwarder.add("26");
        forwarder.add("27");
        forwarder.add("28");
        forwarder.add("29");
        forwarder.add("30");
        forwarder.add("31");
        forwarder.add("32");
        forwarder.add("33");
        forwarder.add("34");
        forwarder.add("35");
        forwarder.add("36");
        forwarder.add("37");
        forwarder.add("38");
        forwarder.add("39");
        forwarder.add("40");
        forwarder.add("41");
        forwarder.add("42");
        forwarder.add("43");
        forwarder.add("44");
        forwarder.add("45");
        forwarder.add("46");
        forwarder.add("47");
        forwarder.add("48");
        forwarder.add("49");
        forwarder.add("50");
        forwarder.add("51");
        forwarder.add("52");
        forwarder.add("53");
        forwarder.add("54");


        forwarderCombo = new JComboBox<>(forwarder);
        forwarderCombo.addActionListener(printListener);
        forwarderCombo.setPreferredSize(new Dimension(30, 30));

        JPanel forwList = new JPanel();
        forwList.setLayout(new BoxLayout(forwList, BoxLayout.Y_AXIS));
        forwLabel = new JLabel(warnIcon);
        forwLabel.setText("Anzahl der Knoten in ForwG");

        forwList.add(forwLabel);
        forwList.add(forwarderCombo);


        // The icon set here is replaced two lines below by the image from the images folder.
        simRunsLabel = new JLabel(warnIcon);
        simRunsLabel.setText("Anzahl der Simulationsläufe");

        simRunsLabel.setIcon(new ImageIcon("images/unbekannt.png"));
        simulationRuns.add(simRunsLabel);
        simulationRuns.add(combo);

        simulationRuns.add(simuList);

        panelBox = new JPanel();
        panelBox.setLayout(new BoxLayout(panelBox, BoxLayout.Y_AXIS));

        menuBar = new JMenuBar();

        frame = new JFrame();
        frame.setSize(600, 400);

        TextFieldPanel = new JPanel();
        TextFieldPanel.add(textField);

        // vertical and horizontal scroll bars as needed
        scrollPane = new JScrollPane(TextFieldPanel, JScrollPane.VERTICAL_SCROLLBAR_AS_NEEDED, JScrollPane.HORIZONTAL_SCROLLBAR_AS_NEEDED);

        // The text area sits in a panel inside the scroll pane in the centre, and the one-line
        // summary field runs across the top.
        frame.add(scrollPane, BorderLayout.CENTER);
        frame.add(textFieldInfos, BorderLayout.NORTH);

        JPanel buttonPanel = new JPanel();
        buttonPanel.setLayout(new BorderLayout());
        button.setPreferredSize(new Dimension(150, 20));
        buttonEnd.setPreferredSize(new Dimension(150, 30));
        buttonPanel.add(button, BorderLayout.WEST);
        buttonPanel.add(buttonEnd, BorderLayout.EAST);
        progressBar = new JProgressBar();
        // Uses the initial 100 until the first start sets the maximum from the simulation
        // configuration.
        progressBar.setMaximum(simRunsMax);
        progressBar.setStringPainted(true);
        buttonPanel.add(progressBar, BorderLayout.SOUTH);
        // Both buttons and the progress bar sit together in one panel along the bottom edge.
        frame.add(buttonPanel, BorderLayout.PAGE_END);

        panelBox.add(jBoxA1);
        panelBox.add(jBoxA2);
        panelBox.add(jBoxA3);
        panelBox.add(faultlist);
        panelBox.add(forwList);
        panelBox.add(simulationRuns);

        frame.add(panelBox, BorderLayout.WEST);

        // wichtig
        frame.setDefaultCloseOperation(JFrame.EXIT_ON_CLOSE);
        frame.setJMenuBar(menuBar);
        // Display our Frame
        frame.setVisible(true);

        // The buttons and checkboxes get the listener only after the frame is shown; the combo
        // boxes got it when they were created.
        button.addActionListener(printListener);
        buttonEnd.addActionListener(printListener);
        jBoxA1.addActionListener(printListener);
        jBoxA2.addActionListener(printListener);
        jBoxA3.addActionListener(printListener);

        iCNT = 0;

    }

    /**
     * Building the menu is enough, because the constructor shows the frame and the close operation
     * ends the program.
     */
    public static void main(String[] argv)
            throws Exception {

        new Menu_Essen();


    }

}
