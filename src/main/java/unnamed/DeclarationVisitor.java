/*
 * Visitor over declaration kinds, with one method per kind. Each method takes the declaration plus
 * an extra object argument and returns an Object, so an implementation chooses both what is passed
 * along and what it produces. Getters and setters have methods of their own, apart from the
 * property they belong to.
 */
package unnamed;

public interface DeclarationVisitor {
    Object visitProperty(PropertyDeclaration property, Object continuation);

    Object visitFunction(FunctionDeclaration function, Object continuation);

    Object visitConstructor(ConstructorDeclaration constructor, Object continuation);

    Object visitGetter(PropertyGetterDeclaration getter, Object continuation);

    Object visitSetter(PropertySetterDeclaration setter, Object continuation);

    Object visitModule(ModuleDeclaration module, Object continuation);

    Object visitPackageFragment(PackageFragmentDeclaration fragment, Object continuation);

    Object visitPackageView(PackageViewDeclaration packageView, Object continuation);

    Object visitTypeAlias(TypeAliasDeclaration typeAlias, Object continuation);

    Object visitTypeParameter(TypeParameterDeclaration typeParameter, Object continuation);

    Object visitValueParameter(ValueParameterDeclaration parameter, Object continuation);

    /**
     * Class declarations go here; receiver parameters are handled separately from value
     * parameters.
     */
    Object visitClass(ClassDeclaration declaration, Object continuation);

    Object visitReceiverParameter(ReceiverParameterDeclaration receiver, Object continuation);
}
