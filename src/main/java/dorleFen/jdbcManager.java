package dorleFen;

import java.security.SecureRandom;
import java.sql.Connection;
import java.sql.DriverManager;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.Statement;
import java.util.Random;

/**
 * Every query reuses the shared Statement st and overwrites rs. Running st again closes its
 * previous ResultSet, so read results before the next call.
 */
public class jdbcManager {
    Connection con;
    Statement st;
    ResultSet rs;
    
    /*
	Inicia el sistema jdbc con un nombre y genera los numeros de entradas seleccionadas.
	Para esto tambien borra una existente.
   */
    public jdbcManager(String name,int size) throws SQLException{
		this();
		// All four steps use the same lowercased name, so they address one table. Any table of
		// that name is dropped with all its entries before being recreated.
		if(presentationExists(name.toLowerCase())) dropPresentation(name.toLowerCase());
		newPresentation(name.toLowerCase());
		createEntries(name.toLowerCase(),size);
    }
    
    /*Crea una conexion con el puerto de mysql*/
    public jdbcManager() throws SQLException {	
		try {
			// Carga del driver de mysql para java.
			Class.forName("com.mysql.jdbc.Driver");
		} catch (ClassNotFoundException ex) {
			System.err.println("jdbcManager: Error al cargar los drivers");
			// Wrapping the missing driver in SQLException lets callers handle a single exception
			// type.
			throw new SQLException("No se encuentra el driver de mysql", ex);
		}
		//Crea una conexion de mysql.
		try {
			String urlDB = "jdbc:mysql://localhost:3306/test";
			con = DriverManager.getConnection(urlDB, "", "");
		} catch (SQLException ex) {
			System.err.println("jdbcManager: Error al conectarse con el servidor");
			throw ex;
		}
		//genera la sentencia la cual va ser usada para manejo de la base de datos.
		try {
			st = con.createStatement();
		} catch (SQLException ex) {
			System.err.println("jdbcManager: Error al general la sentencia");
			throw ex;
		}
    }
    
    /*Genera una nueva tabla para nuevas respuestas*/
    public boolean newPresentation(String name) throws SQLException{
		if(!presentationExists(name)){
			// Each row has a password of up to 7 characters as its primary key, and a status that
			// starts as "n" and becomes "y" once answered.
			st.executeUpdate("CREATE TABLE "+name
							+" (password VARCHAR(7), status CHAR, value1 INTEGER, " +
							"value2 INTEGER, value3 INTEGER, PRIMARY KEY(password))");
			return true;
		}
		else return false;
    }
    
    /*Borra una tabla*/
    public void dropPresentation(String name) throws SQLException{
		if(presentationExists(name))
			st.executeUpdate("DROP TABLE "+name);
    }
    
    /*Muestra si la tabla existe*/
    public boolean presentationExists(String name) throws SQLException{
		// Matches the exact, case-sensitive name and returns at the first hit.
		rs = st.executeQuery("SHOW TABLES");
		while(rs.next())
			if(rs.getString(1).equals(name))
				return true;
		return false;
    }
    /*Genera un contraseña para cada tuplo de la tabla*/
    private String newPassword(){
		/*7 digitos hexadecimales como contraseña*/
		Random rand = new SecureRandom();
		int value;
		do{
			// nextInt gives 0 to 0xffffffe. Draws below 0xffffff are redrawn, so the hex string
			// has at most 7 digits and fits VARCHAR(7); for example, 0x1a2b3c4 gives "1a2b3c4".
			value = rand.nextInt(0xfffffff);
		}while(value<0xffffff);
		return Integer.toHexString(value);
    }
    
    /*Genera n entradas en la tabla. Las n entradas tienen valores por defecto*/
    public int createEntries(String name,int entries) throws SQLException{
		int i;
		for(i=0;i<entries;i++)
			st.executeUpdate("INSERT INTO "+name+" VALUES(\""+newPassword()+"\",\"n\",0,0,0)");
		// Zero or negative counts insert nothing and return 0.
		return i;
    }
    
    /*Obtiene el numero de presentaciones*/
    public int getTotalPresentations() throws SQLException{
		// Counts every table in the test database, not only those created here.
		return getPresentations().size();
    }
    
    /*Obtiene el numero de entradas respondidas con "name" la cual es el nombre de la tabla*/
    public int getAnswered(String name) throws SQLException{
		// Counts only rows with status "y".
		return getValues(name).size();
    }
    
    /*Muestra si una entrada fue respondida o no*/
    public boolean isAswered(String name, String pass) throws SQLException{
		PreparedStatement ps = con.prepareStatement("SELECT status FROM "+name+" WHERE password = ?");
		ps.setString(1, pass);
		rs = ps.executeQuery();
		// The password must exist, as callers check with entryExist first. With no row, rs.next()
		// is false and reading status throws SQLException.
		rs.next();
		if(rs.getString("status").equals("y")) return true;
		else return false;
    }
    
    /*Le da valores las entradas*/
    public boolean setValues(String name,String password,int value1, int value2, int value3) throws SQLException{
		if(entryExist(name,password)){
			// Setting status to "y" is what isAswered and getValues treat as answered.
			PreparedStatement ps = con.prepareStatement("UPDATE "+name+" "
							+"SET status = \"y\", " +
							"value1 = "+value1+", " +
							"value2 = "+value2+", " +
							"value3 = "+value3+" " +
							"WHERE password = ?");
			ps.setString(1, password);
			ps.executeUpdate();
			return true;
		}
		else
			return false;
    }
    
    /*Muestra si la entrada ya existe*/
    public boolean entryExist(String name, String password) throws SQLException{
		// Scans every row and compares passwords exactly, case-sensitively.
		rs = st.executeQuery("SELECT * FROM "+name);
		while(rs.next())
			if(rs.getString("password").equals(password)) return true;
		return false;
    }
    
    /*Obtiene una lista de contraseñas para una determinada tabla*/
    public java.util.Vector<String> getPasswords(String name) throws SQLException{
		java.util.Vector<String> passwords = new java.util.Vector<String>();
		rs = st.executeQuery("SELECT password FROM "+name);
		while(rs.next())
			passwords.addElement(rs.getString(1));
		return passwords;
    }
    
    /*Obtiene una lista de valores luego de que fueron respondidos*/
    public java.util.Vector<values> getValues(String name) throws SQLException{
		java.util.Vector<values> answers = new java.util.Vector<values>();
		rs = st.executeQuery("SELECT * FROM "+name+" WHERE status = \"y\"");
		while(rs.next()){
			int value1 = rs.getInt("value1");
			int value2 = rs.getInt("value2");
			// value3 is read as a byte, and the 0–100 values the panel writes fit in one.
			int value3 = rs.getByte("value3");
			answers.addElement(new values(value1,value2,value3));
		}
		return answers;
    }
    
    /*Obtiene una lista de presentaciones*/
    public java.util.Vector<String> getPresentations() throws SQLException{
		java.util.Vector<String> tables = new java.util.Vector<String>();
		rs = st.executeQuery("SHOW TABLES");
		while(rs.next())
			tables.addElement(rs.getString(1));
		return tables;
    }
}
