package res;

// Data-binding variable ids of the shared ad layouts (the class the data-binding compiler generates).
public class BR {
  public static final int _all = 0;

  public static final int visible = 1;
}
