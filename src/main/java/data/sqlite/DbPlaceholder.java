package data.sqlite;

/**
 *  本地数据库占位 总类
 */
public class DbPlaceholder
{

}
