package dorleFen;

/*Guarda los tres valores respondidos de una entrada*/
public class values {
    /**
     * Public fields; the tests read them directly after getValues.
     */
    public int value1;
    public int value2;
    public int value3;

    public values(int value1, int value2, int value3) {
		this.value1 = value1;
		this.value2 = value2;
		this.value3 = value3;
    }
}
