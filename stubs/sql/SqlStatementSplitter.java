// Stand-in (stubs/): the data-binding library's merged mapper, the base of the generated
// DataBinderMapperImpl (databinding-runtime is not served). No member of it is used.
package sql;

public class SqlStatementSplitter {
}
