/*
 * Plain holder for an account row with status, remark and creation time; id starts at -1.
 */
package data.sqlite;

public class UserExtra
{
  public String account;
  public long createTime;
  public int id = -1;

  public String password;
  public String remark;
  public int status;

}
