/*
 * Lets a student answer a presentation: pick one from a combo box, type the entry password and set
 * three scores from 0 to 100. The constructor builds the widgets, then opens a jdbcManager
 * connection, then loads the list of presentations. On submit, the handler checks that the
 * password exists in the chosen table, rejects scores out of range, checks that the entry is not
 * yet answered, and only then writes the scores. Each outcome, including a database error, is
 * reported in infoLabel. A SQLException in the constructor is passed on to the caller instead.
 */
package dorleFen;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.sql.SQLException;
import java.util.Vector;

import javax.swing.DefaultComboBoxModel;
import javax.swing.JButton;
import javax.swing.JComboBox;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JSpinner;
import javax.swing.JTextField;
import javax.swing.SpinnerNumberModel;

import org.jdesktop.layout.GroupLayout;
import org.jdesktop.layout.LayoutStyle;

public class panelAlumno extends JPanel {
    /**
     * One connection, opened in the constructor, serves every lookup and update this panel makes.
     */
    private jdbcManager manager;
    /**
     * Holds the table names returned by getPresentations and backs the combo box model, so it may
     * also hold the placeholder text added in refreshList.
     */
    private Vector<String> actualTables;
    private JLabel jLabel1;
    private JComboBox tableList;
    private JLabel jLabel2;
    private JTextField passField;
    private JLabel jLabel5;
    private JSpinner jSpinner3;
    private JLabel jLabel4;
    private JSpinner jSpinner2;
    private JLabel jLabel3;
    private JSpinner jSpinner1;
    private JButton jButton1;
    private JLabel infoLabel;

    /** Crea el panel del alummno. */
    public panelAlumno() throws SQLException {
		// Must run before refreshList, which calls jButton1.setEnabled and tableList.setModel;
		// without it those fields would still be null and the constructor would throw a
		// NullPointerException.
		initComponents();
		// If the connection fails, the SQLException leaves the constructor and autonotaAL catches
		// it, so the panel is never added.
		manager = new jdbcManager();
		refreshList();
    }

    /** Refresca los datos en la lista de tablas(presentaciones).*/
    public void refreshList() throws SQLException{
		// getPresentations runs SHOW TABLES, so every table in the connected database appears as a
		// presentation.
		actualTables = manager.getPresentations();
		// With no tables, a placeholder string is shown and the button is disabled, because that
		// string is not a table that could be queried.
		if(actualTables.size() == 0)
		{
			actualTables.addElement("No hay presentaciones");
			jButton1.setEnabled(false);
		}
		// Replaces the four sample items set in initComponents.
		tableList.setModel(new DefaultComboBoxModel(actualTables));
    }
    /**Inicia se seteo de las ventanas.*/
    private void initComponents() {

        jLabel1 = new JLabel();
        tableList = new JComboBox();
        jLabel2 = new JLabel();
        passField = new JTextField();
        jLabel5 = new JLabel();
        jSpinner3 = new JSpinner();
        jLabel4 = new JLabel();
        jSpinner2 = new JSpinner();
        jLabel3 = new JLabel();
        jSpinner1 = new JSpinner();
        infoLabel = new JLabel();
        jButton1 = new JButton();

        jLabel1.setText("Presentaciones actuales:");

        // These sample items are only shown until the constructor calls refreshList.
        tableList.setModel(new DefaultComboBoxModel(new String[] { "Item 1", "Item 2", "Item 3", "Item 4" }));
        tableList.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent evt) {
                tableListActionPerformed(evt);
            }
        });

        jLabel2.setText("Contraseña:");

        jLabel5.setText("Campo 3:");

        // Each spinner is limited to 0..100, starts at 50 and steps by 1; the int arguments make
        // the spinner values Integer objects.
        jSpinner3.setModel(new SpinnerNumberModel(50, 0, 100, 1));

        jLabel4.setText("Campo 2:");

        jSpinner2.setModel(new SpinnerNumberModel(50, 0, 100, 1));

        jLabel3.setText("Campo 1:");

        jSpinner1.setModel(new SpinnerNumberModel(50, 0, 100, 1));

        infoLabel.setText("Seleccione una presentacion y rellene los campos.");

        jButton1.setText("Contestar");
        jButton1.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent evt) {
                jButton1ActionPerformed(evt);
            }
        });

        // Horizontally, each label sits beside its control and the button is pushed right by 157
        // pixels; the spinners share a group that does not resize.
        GroupLayout layout = new GroupLayout(this);
	this.setLayout(layout);
	layout.setHorizontalGroup(
		layout.createParallelGroup(GroupLayout.LEADING)
		.add(layout.createSequentialGroup()
			.add(layout.createParallelGroup(GroupLayout.LEADING)
				.add(layout.createSequentialGroup()
					.addContainerGap()
					.add(layout.createParallelGroup(GroupLayout.LEADING)
						.add(layout.createSequentialGroup()
							.add(jLabel1)
							.addPreferredGap(LayoutStyle.UNRELATED)
							.add(tableList, 0, 260, Short.MAX_VALUE))
						.add(layout.createSequentialGroup()
							.add(jLabel2)
							.addPreferredGap(LayoutStyle.RELATED)
							.add(passField, GroupLayout.DEFAULT_SIZE, 326, Short.MAX_VALUE))
						.add(layout.createParallelGroup(GroupLayout.TRAILING, false)
							.add(GroupLayout.LEADING, layout.createSequentialGroup()
								.add(jLabel5)
								.addPreferredGap(LayoutStyle.RELATED)
								.add(jSpinner3))
							.add(GroupLayout.LEADING, layout.createSequentialGroup()
								.add(jLabel4)
								.addPreferredGap(LayoutStyle.RELATED)
								.add(jSpinner2))
							.add(GroupLayout.LEADING, layout.createSequentialGroup()
								.add(jLabel3)
								.addPreferredGap(LayoutStyle.RELATED)
								.add(jSpinner1, GroupLayout.PREFERRED_SIZE, 61, GroupLayout.PREFERRED_SIZE)))
						.add(infoLabel)))
				.add(layout.createSequentialGroup()
					.add(157, 157, 157)
					.add(jButton1)
					.addPreferredGap(LayoutStyle.RELATED, 162, Short.MAX_VALUE)
					))
			.addContainerGap()
			)
		);
	// Rows are stacked with fixed 18-pixel gaps; the flexible gap above the button takes up any
	// extra height.
	layout.setVerticalGroup(
		layout.createParallelGroup(GroupLayout.LEADING)
		.add(layout.createSequentialGroup()
			.addContainerGap()
			.add(layout.createParallelGroup(GroupLayout.BASELINE)
				.add(jLabel1)
				.add(tableList, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE))
			.add(18, 18, 18)
			.add(layout.createParallelGroup(GroupLayout.BASELINE)
				.add(jLabel2)
				.add(passField, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE))
			.add(18, 18, 18)
			.add(layout.createParallelGroup(GroupLayout.BASELINE)
				.add(jLabel3)
				.add(jSpinner1, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE))
			.add(18, 18, 18)
			.add(layout.createParallelGroup(GroupLayout.BASELINE)
				.add(jLabel4)
				.add(jSpinner2, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE))
			.add(18, 18, 18)
			.add(layout.createParallelGroup(GroupLayout.BASELINE)
				.add(jLabel5)
				.add(jSpinner3, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE))
			.addPreferredGap(LayoutStyle.RELATED, 57, Short.MAX_VALUE)
			.add(jButton1)
			.addPreferredGap(LayoutStyle.UNRELATED)
			.add(infoLabel)
			.addContainerGap()
			)
		);
    }
    
    private void tableListActionPerformed(ActionEvent evt) {
	    
    }

    /* Al oprimir el boton registra las respuestas de la entrada */
    private void jButton1ActionPerformed(ActionEvent evt) {
	    // obtiene los valores de la ventana
	    String pass = passField.getText();
	    // The model holds only Strings from actualTables, so the cast holds; with no tables this
	    // is the placeholder text.
	    String name = (String)tableList.getSelectedItem();
	    try {
		    // comprueba si existe ese password para esa presentacion
		    if(manager.entryExist(name,pass)){
			    // parsea variables
			    int v1,v2,v3;
			    // These casts depend on the SpinnerNumberModel built with int arguments in
			    // initComponents.
			    v1 = (Integer)jSpinner1.getValue();
			    v2 = (Integer)jSpinner2.getValue();
			    v3 = (Integer)jSpinner3.getValue();
			    // comprueba el rangode las variables
			    if(v1<0|v2<0|v3<0|v1>100|v2>100|v3>100){infoLabel.setText("Valores fuera de rango.");return;}
			    // Comprueba si ya se respondio
			    if(!manager.isAswered(name,pass)){
				    // setValues runs its own entryExist check, and its result is ignored because
				    // existence was already confirmed above. For example, a password in table
				    // "charla" with status "n" gets status "y" and the three scores; a second
				    // submit with the same password then shows the already-answered message.
				    manager.setValues(name,pass, v1, v2, v3);
				    // mesaje de informacion
				    infoLabel.setText("Gracias por responder la encuesta!");
			    }else{
					// isAswered returned true because the entry's status column already holds "y".
					infoLabel.setText("Esta entrada ya fue respondida.");
			    }
		    } else {
			    // la contraseña no existe en la presentacion
			    infoLabel.setText("Contraseña invalida.");
		    }
	    } catch (SQLException ex) {
		    // avisa del error: las respuestas no se registraron
		    infoLabel.setText("Error con la base de datos: no se registraron las respuestas.");
	    }
    }

}
