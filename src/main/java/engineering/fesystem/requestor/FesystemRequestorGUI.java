/*
 * Builds a Swing window in which the user picks three input files and a set of run options, and
 * writes every choice into the shared FesystemRequestorData object frd. The constructor lays out
 * the components, then replaces the placeholder file names with paths taken from frd. Radio-button
 * and checkbox handlers write booleans and a mode number into frd.guiData as the user clicks. The
 * file paths stay only in the text fields until Run is pressed. The Run handler copies the paths
 * into frd, sets frd.guiData.run and disposes the window; closing the window with its close box
 * exits the program instead, so run becomes true only through the Run button.
 */
package engineering.fesystem.requestor;

import java.io.File;

/**
 * A single window whose only output is the state it leaves in frd; nothing is returned to the
 * caller, so the caller must inspect frd after the window has gone away.
 */
public class FesystemRequestorGUI extends javax.swing.JFrame {
    private static final long serialVersionUID = 1L;
    /**
     * Shared data object owned by the caller; each handler below writes into it, and the
     * constructor reads its initial file paths from it, so it must be set before any event can
     * fire.
     */
    FesystemRequestorData frd;
    // Variables declaration - do not modify
    private javax.swing.JLabel accessLabel;
    private javax.swing.JPanel accessPanel;
    private javax.swing.JCheckBox archResults;
    /**
     * Five button groups make the radio buttons in each option panel mutually exclusive; the
     * archive checkbox is not in a group and toggles on its own.
     */
    private javax.swing.ButtonGroup ccAccessButtonGroup;
    private javax.swing.ButtonGroup ccFlowButtonGroup;
    private javax.swing.JLabel ccFlowLabel;
    private javax.swing.JPanel ccFlowPanel;
    private javax.swing.JRadioButton ccParRadioButton;
    private javax.swing.JRadioButton ccSeqRadioButton;
    private javax.swing.JLabel controlContextLabel;
    private javax.swing.JPanel controlContextPanel;
    private javax.swing.JRadioButton defaultModeRadioButton;
    private javax.swing.JLabel execLabel;
    private javax.swing.JPanel execPanel;
    private javax.swing.JPanel manifestFilePanel;
    private javax.swing.JButton manifestFileButton;
    /**
     * Each chooser is kept as a field and reused, so a second opening starts in the directory the
     * user last browsed to, not in the default location.
     */
    private javax.swing.JFileChooser manifestFileChooser;
    private javax.swing.JLabel manifestFileLabel;
    private javax.swing.JTextField manifestFileTextField;
    private javax.swing.JRadioButton paramAnalModeRadioButton;
    private javax.swing.JLabel paramAnalPropLabel;
    private javax.swing.JPanel paramAnalPropPanel;
    private javax.swing.JButton paramAnalTableButton;
    private javax.swing.JFileChooser paramAnalTableFileChooser;
    private javax.swing.JLabel paramAnalTableLabel;
    private javax.swing.JPanel paramAnalTablePanel;
    private javax.swing.JTextField paramAnalTableTextField;
    private javax.swing.ButtonGroup paramExecButtonGroup;
    private javax.swing.ButtonGroup paramFlowButtonGroup;
    private javax.swing.JLabel paramFlowLabel;
    private javax.swing.JRadioButton paramParRadioButton;
    private javax.swing.JRadioButton paramSeqRadioButton;
    private javax.swing.JPanel parmFlowPanel;
    private javax.swing.JRadioButton pullRadioButton;
    private javax.swing.JRadioButton pushRadioButton;
    private javax.swing.ButtonGroup requestorModeButtonGroup;
    private javax.swing.JLabel requestorModeLabel;
    private javax.swing.JPanel requestorModePanel;
    private javax.swing.JButton runButton;
    private javax.swing.JRadioButton serviceRadioButton;
    private javax.swing.JRadioButton testModeRadioButton;
    private javax.swing.JRadioButton threadRadioButton;
    private javax.swing.JButton zeusInputFileButton;
    private javax.swing.JFileChooser zeusInputFileChooser;
    private javax.swing.JLabel zeusInputFileLabel;
    private javax.swing.JPanel zeusInputFilePanel;
    private javax.swing.JTextField zeusInputFileTextField;
    // End of variables declaration

    /**
     * Creates new form FesystemRequestorGUI
     * @param frd requestor data object
     */
    public FesystemRequestorGUI(FesystemRequestorData frd) {
        // Assigned before initComponents so that frd is already in place when listeners are
        // attached; no event can reach a handler that would find frd null.
        this.frd = frd;
        // Builds every component and sets the placeholder texts; the three setText calls that
        // follow must come after this, or they would be overwritten by the placeholders.
        initComponents();
        // Replaces the placeholder file names with absolute paths from frd, so frd.inp.getPath(),
        // frd.dataManifestFilePath and frd.guiData.paramTable must all be non-null here, otherwise
        // getAbsolutePath throws NullPointerException and the window is never shown.
        zeusInputFileTextField.setText(frd.inp.getPath().getAbsolutePath());
        manifestFileTextField.setText(frd.dataManifestFilePath.getAbsolutePath());
        paramAnalTableTextField.setText(frd.guiData.paramTable.getAbsolutePath());
    }

    /**
     * This method is called from within the constructor to initialize the form.
     */
    // <editor-fold defaultstate="collapsed" desc="Generated Code">
    private void initComponents() {

        // All components are created first and configured afterwards, because the listeners and
        // layouts below refer to fields that must already hold objects.
        ccAccessButtonGroup = new javax.swing.ButtonGroup();
        ccFlowButtonGroup = new javax.swing.ButtonGroup();
        paramExecButtonGroup = new javax.swing.ButtonGroup();
        paramFlowButtonGroup = new javax.swing.ButtonGroup();
        requestorModeButtonGroup = new javax.swing.ButtonGroup();
        // Three separate choosers, one per file field, so the last directory browsed for one kind
        // of file does not affect the others.
        zeusInputFileChooser = new javax.swing.JFileChooser();
        manifestFileChooser = new javax.swing.JFileChooser();
        paramAnalTableFileChooser = new javax.swing.JFileChooser();
        zeusInputFilePanel = new javax.swing.JPanel();
        zeusInputFileLabel = new javax.swing.JLabel();
        zeusInputFileButton = new javax.swing.JButton();
        zeusInputFileTextField = new javax.swing.JTextField();
        manifestFilePanel = new javax.swing.JPanel();
        manifestFileLabel = new javax.swing.JLabel();
        manifestFileButton = new javax.swing.JButton();
        manifestFileTextField = new javax.swing.JTextField();
        paramAnalTablePanel = new javax.swing.JPanel();
        paramAnalTableLabel = new javax.swing.JLabel();
        paramAnalTableButton = new javax.swing.JButton();
        paramAnalTableTextField = new javax.swing.JTextField();
        controlContextPanel = new javax.swing.JPanel();
        controlContextLabel = new javax.swing.JLabel();
        accessPanel = new javax.swing.JPanel();
        pushRadioButton = new javax.swing.JRadioButton();
        pullRadioButton = new javax.swing.JRadioButton();
        accessLabel = new javax.swing.JLabel();
        ccFlowPanel = new javax.swing.JPanel();
        ccSeqRadioButton = new javax.swing.JRadioButton();
        ccParRadioButton = new javax.swing.JRadioButton();
        ccFlowLabel = new javax.swing.JLabel();
        paramAnalPropPanel = new javax.swing.JPanel();
        paramAnalPropLabel = new javax.swing.JLabel();
        execPanel = new javax.swing.JPanel();
        serviceRadioButton = new javax.swing.JRadioButton();
        threadRadioButton = new javax.swing.JRadioButton();
        execLabel = new javax.swing.JLabel();
        parmFlowPanel = new javax.swing.JPanel();
        paramSeqRadioButton = new javax.swing.JRadioButton();
        paramParRadioButton = new javax.swing.JRadioButton();
        paramFlowLabel = new javax.swing.JLabel();
        requestorModePanel = new javax.swing.JPanel();
        defaultModeRadioButton = new javax.swing.JRadioButton();
        paramAnalModeRadioButton = new javax.swing.JRadioButton();
        testModeRadioButton = new javax.swing.JRadioButton();
        requestorModeLabel = new javax.swing.JLabel();
        archResults = new javax.swing.JCheckBox();
        runButton = new javax.swing.JButton();

        // Closing the window through its close box ends the whole JVM, which skips
        // runButtonActionPerformed and leaves frd.guiData.run untouched; only dispose() from the
        // Run handler closes the window without exiting.
        setDefaultCloseOperation(javax.swing.WindowConstants.EXIT_ON_CLOSE);
        setTitle("FESystem SORCER Requestor");

        zeusInputFileLabel.setText("ZEUS Input File");

        zeusInputFileButton.setText("Select File");
        zeusInputFileButton.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                zeusInputFileButtonActionPerformed(evt);
            }
        });

        // Placeholder only; the constructor overwrites it with frd.inp's path right after
        // initComponents returns.
        zeusInputFileTextField.setText("ZeusInp.inp");

        // Each file panel is laid out the same way: the label sits alone on the first row with a
        // stretchable gap after it, and the button and text field share the second row, with a
        // fixed 12-pixel margin on the right.
        javax.swing.GroupLayout zeusInputFilePanelLayout = new javax.swing.GroupLayout(zeusInputFilePanel);
        zeusInputFilePanel.setLayout(zeusInputFilePanelLayout);
        zeusInputFilePanelLayout.setHorizontalGroup(
            zeusInputFilePanelLayout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
            .addGroup(zeusInputFilePanelLayout.createSequentialGroup()
                .addGroup(zeusInputFilePanelLayout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
                    .addGroup(zeusInputFilePanelLayout.createSequentialGroup()
                        .addComponent(zeusInputFileLabel)
                        .addGap(0, 0, Short.MAX_VALUE))
                    .addGroup(zeusInputFilePanelLayout.createSequentialGroup()
                        .addComponent(zeusInputFileButton)
                        .addPreferredGap(javax.swing.LayoutStyle.ComponentPlacement.RELATED)
                        .addComponent(zeusInputFileTextField)))
                .addGap(12, 12, 12))
        );
        // Vertically the label comes first, then the button and field side by side; the
        // non-resizable parallel group keeps the button and field at one common height, and the
        // trailing gap of 0 to 12 pixels absorbs extra space.
        zeusInputFilePanelLayout.setVerticalGroup(
            zeusInputFilePanelLayout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
            .addGroup(zeusInputFilePanelLayout.createSequentialGroup()
                .addComponent(zeusInputFileLabel)
                .addPreferredGap(javax.swing.LayoutStyle.ComponentPlacement.RELATED)
                .addGroup(zeusInputFilePanelLayout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING, false)
                    .addComponent(zeusInputFileButton, javax.swing.GroupLayout.DEFAULT_SIZE, javax.swing.GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
                    .addComponent(zeusInputFileTextField))
                .addGap(0, 12, Short.MAX_VALUE))
        );

        // Label text only; the file it refers to is passed on untouched as
        // frd.dataManifestFilePath when Run is pressed.
        manifestFileLabel.setText("Manifest File (List of files need by the simulation)");

        manifestFileButton.setText("Select File");
        manifestFileButton.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                manifestFileButtonActionPerformed(evt);
            }
        });

        // Placeholder replaced in the constructor by frd.dataManifestFilePath, and in test mode by
        // a file named frd.dataManifestFileName under frd.testPath.
        manifestFileTextField.setText("FESystem_requestor_manifest.txt");

        javax.swing.GroupLayout manifestFilePanelLayout = new javax.swing.GroupLayout(manifestFilePanel);
        manifestFilePanel.setLayout(manifestFilePanelLayout);
        manifestFilePanelLayout.setHorizontalGroup(
            manifestFilePanelLayout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
            .addGroup(manifestFilePanelLayout.createSequentialGroup()
                .addGroup(manifestFilePanelLayout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
                    .addGroup(manifestFilePanelLayout.createSequentialGroup()
                        .addComponent(manifestFileLabel)
                        .addGap(0, 0, Short.MAX_VALUE))
                    .addGroup(manifestFilePanelLayout.createSequentialGroup()
                        .addComponent(manifestFileButton)
                        .addPreferredGap(javax.swing.LayoutStyle.ComponentPlacement.RELATED)
                        .addComponent(manifestFileTextField)))
                .addGap(12, 12, 12))
        );
        manifestFilePanelLayout.setVerticalGroup(
            manifestFilePanelLayout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
            .addGroup(manifestFilePanelLayout.createSequentialGroup()
                .addComponent(manifestFileLabel)
                .addPreferredGap(javax.swing.LayoutStyle.ComponentPlacement.RELATED)
                .addGroup(manifestFilePanelLayout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING, false)
                    .addComponent(manifestFileButton, javax.swing.GroupLayout.DEFAULT_SIZE, javax.swing.GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
                    .addComponent(manifestFileTextField))
                .addGap(0, 12, Short.MAX_VALUE))
        );

        paramAnalTableLabel.setText("Parametric Analysis Table (Comma Delimited Table)");

        paramAnalTableButton.setText("Select File");
        paramAnalTableButton.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                paramAnalTableButtonActionPerformed(evt);
            }
        });

        // Placeholder replaced in the constructor by frd.guiData.paramTable; test mode sets a file
        // of this same name under frd.testPath.
        paramAnalTableTextField.setText("paramTabGENGAF.txt");

        javax.swing.GroupLayout paramAnalTablePanelLayout = new javax.swing.GroupLayout(paramAnalTablePanel);
        paramAnalTablePanel.setLayout(paramAnalTablePanelLayout);
        paramAnalTablePanelLayout.setHorizontalGroup(
            paramAnalTablePanelLayout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
            .addGroup(paramAnalTablePanelLayout.createSequentialGroup()
                .addGroup(paramAnalTablePanelLayout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
                    .addGroup(paramAnalTablePanelLayout.createSequentialGroup()
                        .addComponent(paramAnalTableLabel)
                        .addGap(0, 0, Short.MAX_VALUE))
                    .addGroup(paramAnalTablePanelLayout.createSequentialGroup()
                        .addComponent(paramAnalTableButton)
                        .addPreferredGap(javax.swing.LayoutStyle.ComponentPlacement.RELATED)
                        .addComponent(paramAnalTableTextField)))
                .addGap(12, 12, 12))
        );
        // Same structure as the two file panels above, except that the bottom gap may grow only up
        // to 8 pixels instead of 12.
        paramAnalTablePanelLayout.setVerticalGroup(
            paramAnalTablePanelLayout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
            .addGroup(paramAnalTablePanelLayout.createSequentialGroup()
                .addComponent(paramAnalTableLabel)
                .addPreferredGap(javax.swing.LayoutStyle.ComponentPlacement.RELATED)
                .addGroup(paramAnalTablePanelLayout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING, false)
                    .addComponent(paramAnalTableButton, javax.swing.GroupLayout.DEFAULT_SIZE, javax.swing.GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
                    .addComponent(paramAnalTableTextField))
                .addGap(0, 8, Short.MAX_VALUE))
        );

        controlContextLabel.setText("Control Context Parameters");

        // An empty title still draws the etched frame, which visually boxes the access-method
        // buttons apart from the flow buttons.
        accessPanel.setBorder(javax.swing.BorderFactory.createTitledBorder(""));

        // Adding Push and Pull to one group means selecting either one deselects the other, so
        // frd.guiData.ccAccess ends up true for Pull and false for Push whichever was clicked
        // last.
        ccAccessButtonGroup.add(pushRadioButton);
        pushRadioButton.setText("Push");
        pushRadioButton.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                pushRadioButtonActionPerformed(evt);
            }
        });

        ccAccessButtonGroup.add(pullRadioButton);
        // setSelected does not fire an ActionEvent, so this preselection is not written to
        // frd.guiData.ccAccess; that field keeps whatever value frd gave it until the user clicks
        // one of the two buttons.
        pullRadioButton.setSelected(true);
        pullRadioButton.setText("Pull");
        pullRadioButton.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                pullRadioButtonActionPerformed(evt);
            }
        });

        accessLabel.setText("Access Method");

        javax.swing.GroupLayout accessPanelLayout = new javax.swing.GroupLayout(accessPanel);
        accessPanel.setLayout(accessPanelLayout);
        // Label and both buttons are stacked in one left-aligned column, with a stretchable gap on
        // the right so the panel can widen without moving them.
        accessPanelLayout.setHorizontalGroup(
            accessPanelLayout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
            .addGroup(accessPanelLayout.createSequentialGroup()
                .addGroup(accessPanelLayout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
                    .addComponent(accessLabel)
                    .addComponent(pullRadioButton)
                    .addComponent(pushRadioButton))
                .addGap(0, 0, Short.MAX_VALUE))
        );
        // The stretchable gap between the label and Push pushes both buttons toward the bottom of
        // the panel when the panel is taller than needed.
        accessPanelLayout.setVerticalGroup(
            accessPanelLayout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
            .addGroup(accessPanelLayout.createSequentialGroup()
                .addComponent(accessLabel)
                .addPreferredGap(javax.swing.LayoutStyle.ComponentPlacement.RELATED, javax.swing.GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
                .addComponent(pushRadioButton)
                .addPreferredGap(javax.swing.LayoutStyle.ComponentPlacement.RELATED)
                .addComponent(pullRadioButton))
        );

        ccFlowPanel.setBorder(javax.swing.BorderFactory.createTitledBorder(""));

        ccFlowButtonGroup.add(ccSeqRadioButton);
        ccSeqRadioButton.setText("Sequential");
        ccSeqRadioButton.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                ccSeqRadioButtonActionPerformed(evt);
            }
        });

        ccFlowButtonGroup.add(ccParRadioButton);
        // Parallel starts selected, but as with Pull above, this is not written to
        // frd.guiData.ccFlow until one of the flow buttons is clicked.
        ccParRadioButton.setSelected(true);
        ccParRadioButton.setText("Parallel");
        ccParRadioButton.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                ccParRadioButtonActionPerformed(evt);
            }
        });

        ccFlowLabel.setText("Flow Control");

        javax.swing.GroupLayout ccFlowPanelLayout = new javax.swing.GroupLayout(ccFlowPanel);
        ccFlowPanel.setLayout(ccFlowPanelLayout);
        // The label is left-aligned while the two buttons are placed in a trailing group after a
        // stretchable gap, so on a wide panel the buttons move to the right edge.
        ccFlowPanelLayout.setHorizontalGroup(
            ccFlowPanelLayout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
            .addGroup(ccFlowPanelLayout.createSequentialGroup()
                .addComponent(ccFlowLabel)
                .addGap(0, 0, Short.MAX_VALUE))
            .addGroup(javax.swing.GroupLayout.Alignment.TRAILING, ccFlowPanelLayout.createSequentialGroup()
                .addGap(0, 0, Short.MAX_VALUE)
                .addGroup(ccFlowPanelLayout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
                    .addComponent(ccSeqRadioButton)
                    .addComponent(ccParRadioButton)))
        );
        // Here the stretchable gap sits between Sequential and Parallel, so extra height separates
        // the two buttons instead of the label and the buttons.
        ccFlowPanelLayout.setVerticalGroup(
            ccFlowPanelLayout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
            .addGroup(ccFlowPanelLayout.createSequentialGroup()
                .addComponent(ccFlowLabel)
                .addPreferredGap(javax.swing.LayoutStyle.ComponentPlacement.RELATED)
                .addComponent(ccSeqRadioButton)
                .addPreferredGap(javax.swing.LayoutStyle.ComponentPlacement.RELATED, javax.swing.GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
                .addComponent(ccParRadioButton))
        );

        // Places the access and flow panels side by side under a shared heading, each held at its
        // preferred width.
        javax.swing.GroupLayout controlContextPanelLayout = new javax.swing.GroupLayout(controlContextPanel);
        controlContextPanel.setLayout(controlContextPanelLayout);
        controlContextPanelLayout.setHorizontalGroup(
            controlContextPanelLayout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
            .addGroup(controlContextPanelLayout.createSequentialGroup()
                .addGroup(controlContextPanelLayout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
                    .addComponent(controlContextLabel)
                    .addGroup(controlContextPanelLayout.createSequentialGroup()
                        .addComponent(accessPanel, javax.swing.GroupLayout.PREFERRED_SIZE, javax.swing.GroupLayout.DEFAULT_SIZE, javax.swing.GroupLayout.PREFERRED_SIZE)
                        .addPreferredGap(javax.swing.LayoutStyle.ComponentPlacement.RELATED)
                        .addComponent(ccFlowPanel, javax.swing.GroupLayout.PREFERRED_SIZE, javax.swing.GroupLayout.DEFAULT_SIZE, javax.swing.GroupLayout.PREFERRED_SIZE)))
                .addGap(0, 0, Short.MAX_VALUE))
        );
        // The flow panel may stretch vertically while the access panel stays at its preferred
        // height, and the stretchable gap under the heading lets both sit lower in a tall window.
        controlContextPanelLayout.setVerticalGroup(
            controlContextPanelLayout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
            .addGroup(controlContextPanelLayout.createSequentialGroup()
                .addComponent(controlContextLabel)
                .addPreferredGap(javax.swing.LayoutStyle.ComponentPlacement.RELATED, javax.swing.GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
                .addGroup(controlContextPanelLayout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
                    .addComponent(accessPanel, javax.swing.GroupLayout.PREFERRED_SIZE, javax.swing.GroupLayout.DEFAULT_SIZE, javax.swing.GroupLayout.PREFERRED_SIZE)
                    .addComponent(ccFlowPanel, javax.swing.GroupLayout.DEFAULT_SIZE, javax.swing.GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)))
        );

        paramAnalPropLabel.setText("Parametric Analysis Properties");

        execPanel.setBorder(javax.swing.BorderFactory.createTitledBorder(""));

        // Service and Thread form the execution choice for parametric analysis; it is stored in
        // frd.guiData.papExec as true for Thread and false for Service.
        paramExecButtonGroup.add(serviceRadioButton);
        serviceRadioButton.setText("Service");
        serviceRadioButton.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                serviceRadioButtonActionPerformed(evt);
            }
        });

        paramExecButtonGroup.add(threadRadioButton);
        // Thread starts selected, but as with Pull, frd.guiData.papExec is not written until the
        // user clicks Service or Thread.
        threadRadioButton.setSelected(true);
        threadRadioButton.setText("Thread");
        threadRadioButton.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                threadRadioButtonActionPerformed(evt);
            }
        });

        execLabel.setText("Exec");

        javax.swing.GroupLayout execPanelLayout = new javax.swing.GroupLayout(execPanel);
        execPanel.setLayout(execPanelLayout);
        execPanelLayout.setHorizontalGroup(
            execPanelLayout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
            .addGroup(execPanelLayout.createSequentialGroup()
                .addGroup(execPanelLayout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
                    .addComponent(execLabel)
                    .addComponent(threadRadioButton)
                    .addComponent(serviceRadioButton))
                .addGap(0, 0, Short.MAX_VALUE))
        );
        execPanelLayout.setVerticalGroup(
            execPanelLayout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
            .addGroup(execPanelLayout.createSequentialGroup()
                .addComponent(execLabel)
                .addPreferredGap(javax.swing.LayoutStyle.ComponentPlacement.RELATED, javax.swing.GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
                .addComponent(serviceRadioButton)
                .addPreferredGap(javax.swing.LayoutStyle.ComponentPlacement.RELATED)
                .addComponent(threadRadioButton))
        );

        parmFlowPanel.setBorder(javax.swing.BorderFactory.createTitledBorder(""));

        paramFlowButtonGroup.add(paramSeqRadioButton);
        paramSeqRadioButton.setText("Sequential");
        paramSeqRadioButton.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                paramSeqRadioButtonActionPerformed(evt);
            }
        });

        paramFlowButtonGroup.add(paramParRadioButton);
        // Parallel starts selected without an event, so frd.guiData.papFlow keeps its prior value
        // until one of these two buttons is clicked.
        paramParRadioButton.setSelected(true);
        paramParRadioButton.setText("Parallel");
        paramParRadioButton.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                paramParRadioButtonActionPerformed(evt);
            }
        });

        paramFlowLabel.setText("Flow Control");

        javax.swing.GroupLayout parmFlowPanelLayout = new javax.swing.GroupLayout(parmFlowPanel);
        parmFlowPanel.setLayout(parmFlowPanelLayout);
        parmFlowPanelLayout.setHorizontalGroup(
            parmFlowPanelLayout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
            .addGroup(parmFlowPanelLayout.createSequentialGroup()
                .addComponent(paramFlowLabel)
                .addGap(0, 0, Short.MAX_VALUE))
            .addGroup(javax.swing.GroupLayout.Alignment.TRAILING, parmFlowPanelLayout.createSequentialGroup()
                .addGap(0, 0, Short.MAX_VALUE)
                .addGroup(parmFlowPanelLayout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
                    .addComponent(paramSeqRadioButton)
                    .addComponent(paramParRadioButton)))
        );
        // A plain zero-to-unbounded gap between the two buttons, rather than the preferred gap
        // used in the other flow panel, so they may touch when the panel has no spare height.
        parmFlowPanelLayout.setVerticalGroup(
            parmFlowPanelLayout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
            .addGroup(parmFlowPanelLayout.createSequentialGroup()
                .addComponent(paramFlowLabel)
                .addPreferredGap(javax.swing.LayoutStyle.ComponentPlacement.RELATED)
                .addComponent(paramSeqRadioButton)
                .addGap(0, 0, Short.MAX_VALUE)
                .addComponent(paramParRadioButton))
        );

        // Mirrors the control context panel: a heading over two bordered panels side by side, with
        // the flow panel allowed to stretch vertically.
        javax.swing.GroupLayout paramAnalPropPanelLayout = new javax.swing.GroupLayout(paramAnalPropPanel);
        paramAnalPropPanel.setLayout(paramAnalPropPanelLayout);
        paramAnalPropPanelLayout.setHorizontalGroup(
            paramAnalPropPanelLayout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
            .addGroup(paramAnalPropPanelLayout.createSequentialGroup()
                .addGroup(paramAnalPropPanelLayout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
                    .addComponent(paramAnalPropLabel)
                    .addGroup(paramAnalPropPanelLayout.createSequentialGroup()
                        .addComponent(execPanel, javax.swing.GroupLayout.PREFERRED_SIZE, javax.swing.GroupLayout.DEFAULT_SIZE, javax.swing.GroupLayout.PREFERRED_SIZE)
                        .addPreferredGap(javax.swing.LayoutStyle.ComponentPlacement.RELATED)
                        .addComponent(parmFlowPanel, javax.swing.GroupLayout.PREFERRED_SIZE, javax.swing.GroupLayout.DEFAULT_SIZE, javax.swing.GroupLayout.PREFERRED_SIZE)))
                .addGap(0, 0, Short.MAX_VALUE))
        );
        paramAnalPropPanelLayout.setVerticalGroup(
            paramAnalPropPanelLayout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
            .addGroup(paramAnalPropPanelLayout.createSequentialGroup()
                .addComponent(paramAnalPropLabel)
                .addPreferredGap(javax.swing.LayoutStyle.ComponentPlacement.RELATED, javax.swing.GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
                .addGroup(paramAnalPropPanelLayout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
                    .addComponent(execPanel, javax.swing.GroupLayout.PREFERRED_SIZE, javax.swing.GroupLayout.DEFAULT_SIZE, javax.swing.GroupLayout.PREFERRED_SIZE)
                    .addComponent(parmFlowPanel, javax.swing.GroupLayout.DEFAULT_SIZE, javax.swing.GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)))
        );

        requestorModePanel.setBorder(javax.swing.BorderFactory.createTitledBorder(""));

        requestorModeButtonGroup.add(defaultModeRadioButton);
        // Default is preselected, but mode 0 is written to frd.guiData.mode only when the button
        // is actually clicked.
        defaultModeRadioButton.setSelected(true);
        defaultModeRadioButton.setText("Default");
        defaultModeRadioButton.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                defaultModeRadioButtonActionPerformed(evt);
            }
        });

        requestorModeButtonGroup.add(paramAnalModeRadioButton);
        paramAnalModeRadioButton.setText("Parametric Analysis");
        paramAnalModeRadioButton.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                paramAnalModeRadioButtonActionPerformed(evt);
            }
        });

        // Third member of the mode group; choosing it sets the mode and also overwrites all three
        // file fields with test paths.
        requestorModeButtonGroup.add(testModeRadioButton);
        testModeRadioButton.setText("Test");
        testModeRadioButton.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                testModeRadioButtonActionPerformed(evt);
            }
        });

        requestorModeLabel.setText("Requestor Mode");

        javax.swing.GroupLayout requestorModePanelLayout = new javax.swing.GroupLayout(requestorModePanel);
        requestorModePanel.setLayout(requestorModePanelLayout);
        requestorModePanelLayout.setHorizontalGroup(
            requestorModePanelLayout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
            .addGroup(requestorModePanelLayout.createSequentialGroup()
                .addComponent(requestorModeLabel)
                .addGap(0, 0, Short.MAX_VALUE))
            .addGroup(javax.swing.GroupLayout.Alignment.TRAILING, requestorModePanelLayout.createSequentialGroup()
                .addGap(0, 0, Short.MAX_VALUE)
                .addGroup(requestorModePanelLayout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
                    .addComponent(testModeRadioButton)
                    .addComponent(defaultModeRadioButton)
                    .addComponent(paramAnalModeRadioButton)))
        );
        // Buttons appear top to bottom as Default, Parametric Analysis and Test, with the
        // stretchable gap placed just above Test.
        requestorModePanelLayout.setVerticalGroup(
            requestorModePanelLayout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
            .addGroup(requestorModePanelLayout.createSequentialGroup()
                .addComponent(requestorModeLabel)
                .addPreferredGap(javax.swing.LayoutStyle.ComponentPlacement.RELATED)
                .addComponent(defaultModeRadioButton)
                .addPreferredGap(javax.swing.LayoutStyle.ComponentPlacement.RELATED)
                .addComponent(paramAnalModeRadioButton)
                .addPreferredGap(javax.swing.LayoutStyle.ComponentPlacement.RELATED, javax.swing.GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
                .addComponent(testModeRadioButton))
        );

        archResults.setText("Archive Results");
        // A ChangeListener fires not only when the box is ticked but also on hover, press and
        // release, so the handler may run many times per click; each run just copies the current
        // selected state again.
        archResults.addChangeListener(new javax.swing.event.ChangeListener() {
            public void stateChanged(javax.swing.event.ChangeEvent evt) {
                archResultsStateChanged(evt);
            }
        });

        runButton.setText("Run");
        // The only path that marks the request as ready to run; see runButtonActionPerformed.
        runButton.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                runButtonActionPerformed(evt);
            }
        });

        // The three file panels each span the full window width, with the four option groups laid
        // out in one row below them: control context, parametric properties, requestor mode, and a
        // column holding the archive checkbox above the Run button.
        javax.swing.GroupLayout layout = new javax.swing.GroupLayout(getContentPane());
        getContentPane().setLayout(layout);
        layout.setHorizontalGroup(
            layout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
            .addComponent(zeusInputFilePanel, javax.swing.GroupLayout.DEFAULT_SIZE, javax.swing.GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
            .addComponent(manifestFilePanel, javax.swing.GroupLayout.DEFAULT_SIZE, javax.swing.GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
            .addComponent(paramAnalTablePanel, javax.swing.GroupLayout.DEFAULT_SIZE, javax.swing.GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
            .addGroup(layout.createSequentialGroup()
                .addComponent(controlContextPanel, javax.swing.GroupLayout.PREFERRED_SIZE, javax.swing.GroupLayout.DEFAULT_SIZE, javax.swing.GroupLayout.PREFERRED_SIZE)
                .addPreferredGap(javax.swing.LayoutStyle.ComponentPlacement.RELATED)
                .addComponent(paramAnalPropPanel, javax.swing.GroupLayout.PREFERRED_SIZE, javax.swing.GroupLayout.DEFAULT_SIZE, javax.swing.GroupLayout.PREFERRED_SIZE)
                .addPreferredGap(javax.swing.LayoutStyle.ComponentPlacement.RELATED)
                .addComponent(requestorModePanel, javax.swing.GroupLayout.PREFERRED_SIZE, javax.swing.GroupLayout.DEFAULT_SIZE, javax.swing.GroupLayout.PREFERRED_SIZE)
                .addGap(18, 18, 18)
                .addGroup(layout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING, false)
                    .addComponent(archResults, javax.swing.GroupLayout.DEFAULT_SIZE, javax.swing.GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
                    .addComponent(runButton, javax.swing.GroupLayout.DEFAULT_SIZE, javax.swing.GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE))
                .addContainerGap())
        );
        // In the bottom row the three option panels align at their bottom edges behind a
        // stretchable gap, while the checkbox and Run button form their own column, with Run
        // allowed to grow to fill the remaining height.
        layout.setVerticalGroup(
            layout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
            .addGroup(layout.createSequentialGroup()
                .addComponent(zeusInputFilePanel, javax.swing.GroupLayout.PREFERRED_SIZE, javax.swing.GroupLayout.DEFAULT_SIZE, javax.swing.GroupLayout.PREFERRED_SIZE)
                .addPreferredGap(javax.swing.LayoutStyle.ComponentPlacement.RELATED)
                .addComponent(manifestFilePanel, javax.swing.GroupLayout.PREFERRED_SIZE, javax.swing.GroupLayout.DEFAULT_SIZE, javax.swing.GroupLayout.PREFERRED_SIZE)
                .addPreferredGap(javax.swing.LayoutStyle.ComponentPlacement.RELATED)
                .addComponent(paramAnalTablePanel, javax.swing.GroupLayout.PREFERRED_SIZE, javax.swing.GroupLayout.DEFAULT_SIZE, javax.swing.GroupLayout.PREFERRED_SIZE)
                .addPreferredGap(javax.swing.LayoutStyle.ComponentPlacement.UNRELATED)
                .addGroup(layout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
                    .addGroup(layout.createSequentialGroup()
                        .addGap(0, 0, Short.MAX_VALUE)
                        .addGroup(layout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING, false)
                            .addComponent(controlContextPanel, javax.swing.GroupLayout.Alignment.TRAILING, javax.swing.GroupLayout.DEFAULT_SIZE, javax.swing.GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
                            .addComponent(paramAnalPropPanel, javax.swing.GroupLayout.Alignment.TRAILING, javax.swing.GroupLayout.DEFAULT_SIZE, javax.swing.GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
                            .addComponent(requestorModePanel, javax.swing.GroupLayout.Alignment.TRAILING, javax.swing.GroupLayout.DEFAULT_SIZE, 0, Short.MAX_VALUE)))
                    .addGroup(layout.createSequentialGroup()
                        .addComponent(archResults)
                        .addPreferredGap(javax.swing.LayoutStyle.ComponentPlacement.RELATED)
                        .addComponent(runButton, javax.swing.GroupLayout.DEFAULT_SIZE, javax.swing.GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
                        .addContainerGap())))
        );

        // Sizes the frame to the preferred sizes computed by the layouts; the window is not made
        // visible here, so the caller must do that.
        pack();
    }// </editor-fold>

    private void zeusInputFileButtonActionPerformed(java.awt.event.ActionEvent evt) {// GEN-FIRST:event_zeusInputFileButtonActionPerformed
        // Blocks until the modal dialog closes; the approve button shows the label "Select File".
        int choice = zeusInputFileChooser.showDialog(this, "Select File");
        // The field changes only when the user approved, a file was chosen and it exists on disk;
        // cancel, a closed dialog or a typed name that does not exist leaves the previous text as
        // it was.
        if(choice == javax.swing.JFileChooser.APPROVE_OPTION && zeusInputFileChooser.getSelectedFile() != null && zeusInputFileChooser.getSelectedFile().exists()){
            zeusInputFileTextField.setText(zeusInputFileChooser.getSelectedFile().getAbsolutePath());
        }
    }//GEN-LAST:event_zeusInputFileButtonActionPerformed

    private void manifestFileButtonActionPerformed(java.awt.event.ActionEvent evt) {// GEN-FIRST:event_manifestFileButtonActionPerformed
        int choice = manifestFileChooser.showDialog(this, "Select File");
        // Same rule as the input file: only an approved, existing selection replaces the manifest
        // path.
        if(choice == javax.swing.JFileChooser.APPROVE_OPTION && manifestFileChooser.getSelectedFile() != null && manifestFileChooser.getSelectedFile().exists()){
            manifestFileTextField.setText(manifestFileChooser.getSelectedFile().getAbsolutePath());
        }
    }//GEN-LAST:event_manifestFileButtonActionPerformed

    private void paramAnalTableButtonActionPerformed(java.awt.event.ActionEvent evt) {// GEN-FIRST:event_paramAnalTableButtonActionPerformed
        int choice = paramAnalTableFileChooser.showDialog(this, "Select File");
        // Same rule again for the parametric table; paths typed by hand into the field are not
        // checked here or at Run.
        if(choice == javax.swing.JFileChooser.APPROVE_OPTION && paramAnalTableFileChooser.getSelectedFile() != null && paramAnalTableFileChooser.getSelectedFile().exists()){
            paramAnalTableTextField.setText(paramAnalTableFileChooser.getSelectedFile().getAbsolutePath());
        }
    }//GEN-LAST:event_paramAnalTableButtonActionPerformed

    private void pushRadioButtonActionPerformed(java.awt.event.ActionEvent evt) {// GEN-FIRST:event_pushRadioButtonActionPerformed
        // Push and Pull share one boolean: a click on Push selects it, so this stores false, and a
        // click on Pull stores true.
        frd.guiData.ccAccess = !pushRadioButton.isSelected();
    }//GEN-LAST:event_pushRadioButtonActionPerformed

    private void pullRadioButtonActionPerformed(java.awt.event.ActionEvent evt) {// GEN-FIRST:event_pullRadioButtonActionPerformed
        // Stores true when Pull is clicked; together with the Push handler this makes ccAccess
        // mean "Pull selected".
        frd.guiData.ccAccess = pullRadioButton.isSelected();
    }//GEN-LAST:event_pullRadioButtonActionPerformed

    private void ccSeqRadioButtonActionPerformed(java.awt.event.ActionEvent evt) {// GEN-FIRST:event_ccSeqRadioButtonActionPerformed
        // Clicking Sequential stores false and clicking Parallel stores true, so ccFlow means
        // "Parallel selected" for the control context.
        frd.guiData.ccFlow = !ccSeqRadioButton.isSelected();
    }//GEN-LAST:event_ccSeqRadioButtonActionPerformed

    private void ccParRadioButtonActionPerformed(java.awt.event.ActionEvent evt) {// GEN-FIRST:event_ccParRadioButtonActionPerformed
        // Counterpart of the Sequential handler; both write the same field, and the last click
        // decides its value.
        frd.guiData.ccFlow = ccParRadioButton.isSelected();

    }//GEN-LAST:event_ccParRadioButtonActionPerformed

    private void serviceRadioButtonActionPerformed(java.awt.event.ActionEvent evt) {// GEN-FIRST:event_serviceRadioButtonActionPerformed
        // Clicking Service stores false, clicking Thread stores true, so papExec means "Thread
        // selected".
        frd.guiData.papExec = !serviceRadioButton.isSelected();

    }//GEN-LAST:event_serviceRadioButtonActionPerformed

    private void threadRadioButtonActionPerformed(java.awt.event.ActionEvent evt) {// GEN-FIRST:event_threadRadioButtonActionPerformed
        // Counterpart of the Service handler for the same papExec field.
        frd.guiData.papExec = threadRadioButton.isSelected();
    }//GEN-LAST:event_threadRadioButtonActionPerformed

    private void paramSeqRadioButtonActionPerformed(java.awt.event.ActionEvent evt) {// GEN-FIRST:event_paramSeqRadioButtonActionPerformed
        // Clicking Sequential here stores false and Parallel stores true, so papFlow means
        // "Parallel selected" for parametric analysis, kept apart from ccFlow.
        frd.guiData.papFlow = !paramSeqRadioButton.isSelected();

    }//GEN-LAST:event_paramSeqRadioButtonActionPerformed

    private void paramParRadioButtonActionPerformed(java.awt.event.ActionEvent evt) {// GEN-FIRST:event_paramParRadioButtonActionPerformed
        // Counterpart of the Sequential handler for papFlow.
        frd.guiData.papFlow = paramParRadioButton.isSelected();

    }//GEN-LAST:event_paramParRadioButtonActionPerformed

    private void defaultModeRadioButtonActionPerformed(java.awt.event.ActionEvent evt) {// GEN-FIRST:event_defaultModeRadioButtonActionPerformed
        // Mode numbers used in this window: 0 Default, 1 Parametric Analysis, 2 Test. Switching
        // back to Default does not restore file paths that were replaced by test mode.
        if(defaultModeRadioButton.isSelected()) frd.guiData.mode = 0;
    }//GEN-LAST:event_defaultModeRadioButtonActionPerformed

    private void paramAnalModeRadioButtonActionPerformed(java.awt.event.ActionEvent evt) {// GEN-FIRST:event_paramAnalModeRadioButtonActionPerformed
        // Sets mode 1; the file fields are left as they are, so the parametric table path shown at
        // that moment is what Run will pass on.
        if(paramAnalModeRadioButton.isSelected()) frd.guiData.mode = 1;

    }//GEN-LAST:event_paramAnalModeRadioButtonActionPerformed

    private void testModeRadioButtonActionPerformed(java.awt.event.ActionEvent evt) {// GEN-FIRST:event_testModeRadioButtonActionPerformed
        // The guard is needed because an action event can reach this handler while the button is
        // not selected, and only a real selection should switch modes.
        if(testModeRadioButton.isSelected()) {
            frd.guiData.mode = 2;
            // All three test paths are built under frd.testPath; for example, a testPath of
            // /data/test gives /data/test/manav.inp here. frd.testPath must be set before the user
            // picks Test.
            zeusInputFileTextField.setText(new File(frd.testPath, "manav.inp").getAbsolutePath());
            // The manifest file name comes from frd.dataManifestFileName rather than a fixed name,
            // unlike the other two test files.
            manifestFileTextField.setText(new File(frd.testPath, frd.dataManifestFileName).getAbsolutePath());
            paramAnalTableTextField.setText(new File(frd.testPath, "paramTabGENGAF.txt").getAbsolutePath());
        }
    }//GEN-LAST:event_testModeRadioButtonActionPerformed

    private void archResultsStateChanged(javax.swing.event.ChangeEvent evt) {// GEN-FIRST:event_archResultsStateChanged
        // Copies the checkbox state into frd; the value is only a flag, with no other effect
        // inside this window.
        frd.guiData.archResults = archResults.isSelected();
    }//GEN-LAST:event_archResultsStateChanged

    private void runButtonActionPerformed(java.awt.event.ActionEvent evt) {// GEN-FIRST:event_runButtonActionPerformed
        // Text is read as typed, so a relative name such as ZeusInp.inp becomes a File relative to
        // the current working directory when it is later used.
        frd.inp.setPath(new File(zeusInputFileTextField.getText()));
        // Replaces the manifest File in frd outright, rather than changing a path inside an
        // existing object as the input file line does.
        frd.dataManifestFilePath = new File(manifestFileTextField.getText());
        frd.guiData.paramTable = new File(paramAnalTableTextField.getText());
        // Set after all three paths are stored, so any reader that sees run as true also finds the
        // final paths in frd.
        frd.guiData.run = true;
        // dispose() closes only this window and, unlike the close box, does not trigger
        // EXIT_ON_CLOSE, so the program keeps running and frd holds the finished request.
        this.dispose(); // closing the window starts the run

    }//GEN-LAST:event_runButtonActionPerformed

}
