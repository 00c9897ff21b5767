/*
 * Holds one row of the user table as read by UserDao; id stays -1 until it is set from _id.
 */
package data.sqlite;

public class UserInfo
{
  public String account;
  public int id = -1;

  public String password;

  @Override
  public String toString()
  {
    String str = ""+"ID：" + this.id + "，";
    return str+"账号："+this.account+"，"+"密码："+this.password+"， ";
  }
}
