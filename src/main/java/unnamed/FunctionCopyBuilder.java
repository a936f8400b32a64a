/*
 * Fluent builder for a copy of a function declaration. Every setter and flag method returns a
 * FunctionCopyBuilder so that calls can chain, and build ends the chain with a
 * FunctionDeclaration.
 */
package unnamed;

import java.util.List;

public interface FunctionCopyBuilder {
    FunctionCopyBuilder setModality(ModalityKind modality);

    FunctionCopyBuilder markSignatureChanged();

    FunctionCopyBuilder setVisibility(VisibilityKind visibility);

    FunctionCopyBuilder preserveSource();

    FunctionCopyBuilder setKind(MemberKind kind);

    FunctionCopyBuilder setReturnType(TypeModel returnType);

    FunctionCopyBuilder dropOriginal();

    FunctionDeclaration build();

    /**
     * Takes a raw List, so the element type of the value parameters is not checked at compile
     * time.
     */
    FunctionCopyBuilder setValueParameters(List list);

    FunctionCopyBuilder setReceiverParameter(ReceiverParameterDeclaration receiver);

    FunctionCopyBuilder hideOnClash();

    FunctionCopyBuilder setSubstitution(SubstitutionModel substitution);

    FunctionCopyBuilder copyOverrides();

    FunctionCopyBuilder setOwner(DeclarationOwner owner);

    FunctionCopyBuilder hideFromResolution();

    FunctionCopyBuilder substitutionOnly();

    FunctionCopyBuilder setName(DeclarationName name);
}
