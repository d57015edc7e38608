package androidx.databinding;

/**
 * What the data binding compiler generates in the app module: DataBindingUtil instantiates this
 * class, and MergedDataBinderMapper pulls in the app's mapper and, through it, each library's.
 */
public class DataBinderMapperImpl extends MergedDataBinderMapper {
    /**
     * Package-private, so only code in androidx.databinding, such as DataBindingUtil, can create
     * it.
     */
    DataBinderMapperImpl() {
        addMapper(new com.selsaria.lyzwz.DataBinderMapperImpl());
    }
}
