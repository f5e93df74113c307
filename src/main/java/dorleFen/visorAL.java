package dorleFen;

import javax.swing.JFrame;

/*
	Hace las veces del anfitrion del applet (el navegador o el appletviewer, que ya no existen):
	crea una ventana, pone en ella un autonotaAL, llama a init() y start() y la muestra.
*/
public class visorAL {
    public static void main(String[] args) {
		JFrame ventana = new JFrame("autonota");
		autonotaAL applet = new autonotaAL();
		ventana.add(applet);
		// init() must run before pack() so the window is sized to the components init() adds.
		applet.init();
		applet.start();
		ventana.setDefaultCloseOperation(JFrame.EXIT_ON_CLOSE);
		ventana.pack();
		ventana.setVisible(true);
    }
}
