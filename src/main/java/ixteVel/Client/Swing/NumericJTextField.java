package ixteVel.Client.Swing;

import javax.swing.JTextField;

import org.apache.log4j.Logger;

/**
 * Return -1 if the Jtext Field is empty or if
 * the value is not valid
 */
public class NumericJTextField extends JTextField
{
  private Integer _minAuthorizedValue;
  private Integer _maxAuthorizedValue;
  /** This value will serve us to know if the index has changed */
  private int previousIndex;
  private boolean indexChanged = false;

  public static Logger logger = Logger.getLogger(NumericJTextField.class.toString());

  /**
   * Appel au constructeur parent si besoin
   */
  public NumericJTextField (int columns)
  {
    super(columns);
  }

  /**
   * Constructeur vide.
   * Les valeurs seront java.lang.Integer.MIN_VALUE et
   * java.lang.Integer.MAX_VALUE
   */
  public NumericJTextField ()
  {
    this(new Integer(Integer.MIN_VALUE), new Integer(Integer.MAX_VALUE));
  }

  /**
   * Constructeur
   * @param minAuthorizedValue index inferieur admis
   * @param maxAuthorizedValue index superieur admis
   */
  public NumericJTextField (Integer minAuthorizedValue, Integer maxAuthorizedValue)
  {
    _minAuthorizedValue = minAuthorizedValue;
    _maxAuthorizedValue = maxAuthorizedValue;
  }

  /**
   * Retourne la valeur comprise dans le champ
   * @return La valeur comprise dans le champ ou -1
   * si le champ est vide ou invalide
   */
  public int getNumber()
  {
    // Returns -1 for empty or non-integer text and for a number outside the authorized values, so
    // a typed -1 cannot be told apart. Example: "12" gives 12, while "12a" and " 12" give -1
    // because the text is not trimmed.
    Integer value = null;
    String txt = super.getText();
    if ((txt == null) || ("".equals(txt)))
    {
      return -1;
    }
    try
    {
      value = Integer.valueOf(txt);
    }
    catch(NumberFormatException nfe)
    {
      return -1;
    }
    if ((_minAuthorizedValue != null && value.compareTo(_minAuthorizedValue) < 0)
        || (_maxAuthorizedValue != null && value.compareTo(_maxAuthorizedValue) > 0))
    {
      return -1;
    }

    return value.intValue();
  }

  /**
   * Change la valeur minimale.
   * @param newMinAuthorizedValue La valeur minimale
   */
  public void setMinAuthorizedValue(Integer newMinAuthorizedValue)
  {
    _minAuthorizedValue = newMinAuthorizedValue;
  }

  /**
   * Change la valeur maximale.
   * @param newMaxAuthorizedValue La valeur maximale
   */
  public void setMaxAuthorizedValue(Integer newMaxAuthorizedValue)
  {
    _maxAuthorizedValue = newMaxAuthorizedValue;
  }

  /**
   * Set the current text value in the index box.
   */
  public void setValue(int newValue)
  {
    // The previous value is kept so indexChanged can compare against it. When the field held no
    // valid number, the new value is taken as previous, so the next indexChanged returns false.
    previousIndex = getNumber();
    if (previousIndex == -1)
    {
      previousIndex = newValue;
    }
    super.setText(Integer.toString(newValue));
  }

  /**
   * @return true if the index has changed.
   */
  public boolean indexChanged()
  {
    // The current value becomes the new reference, so a second call without an edit returns false.
    indexChanged = false;
    if (previousIndex != getNumber())
    {
      indexChanged = true;
    }
    previousIndex = getNumber();
    return indexChanged;
  }


}
